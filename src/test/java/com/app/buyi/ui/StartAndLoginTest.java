/*
 * Drives the launch and login screens against the in-process backend that the base class starts.
 * The tests cover routing with and without a stored login, the SMS code countdown, input checks, a
 * rejected token and the main tabs. They reach screens by following the Intents the app fires, and
 * they read each SMS code from the backend instead of a phone. The countdown runs on a
 * TestScheduler installed as the computation scheduler, so tick moves virtual seconds forward and
 * then idles the looper. The @After hook resets RxJava's plugins so that later tests get real
 * schedulers again.
 */
package com.app.buyi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.rest.CommunityApi;
import com.app.buyi.ui.community.CommunityFragment;
import com.app.buyi.ui.mine.UpdateInfoActivity;
import com.app.buyi.widget.CustomEditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the start, SMS login, session expiry and the main tabs. */
public class StartAndLoginTest extends AppTestBase {
    /** The countdown's Flowable.intervalRange runs on the computation scheduler: the test drives its clock. */
    private final TestScheduler clock = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Removes the scheduler handler that the countdown test installs. Without this, later
        // intervals would wait on a clock that nothing advances.
        RxJavaPlugins.reset();
    }

    @Test
    public void startOpensLoginWithoutStoredLoginAndMainWithOne() {
        // No login is stored yet, because the base class deletes it before each test. The splash
        // screen therefore routes to the login screen and finishes itself.
        SplashActivity splash = start(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Logging in through the REST service stores the login, so the second splash launch goes
        // to the main screen instead.
        ResponseLogin login = login(RICH_TEL);
        // Clears older log lines, so the wait below can only match the connect message from this
        // launch.
        ShadowLog.clear();
        splash = start(SplashActivity.class);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);
        // The main screen connects with the token from the login reply. The test waits for the
        // success line logged under that tag rather than for a network result.
        waitFor("RongIM connected", () -> ShadowLog.getLogsForTag("RongIM").stream()
                .anyMatch(log -> log.msg.equals("connect success " + login.rongToken)));
    }

    @Test
    public void smsLoginCountsDownThenOpensUpdateInfoForNewUserAndMainForUserWithHeader() {
        // Must be installed before the login screen starts its countdown. Otherwise the interval
        // would run on the real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // A number outside the seed's users. The login below stores an empty head portrait for it
        // and is routed to the profile screen.
        String newTel = "13900000009";
        Activity login = loginScreen();
        View button = login.findViewById(R.id.get_sms_code);
        askCode(login, newTel);
        // The label starts at 60 and drops by one per virtual second. After 1 second it shows 59,
        // after 58 seconds it shows 2, and at 59 seconds the get-code label returns.
        assertEquals("重新发送60秒", text(button));
        tick(1);
        assertEquals("重新发送59秒", text(button));
        tick(57);
        assertEquals("重新发送2秒", text(button));
        tick(1);
        assertEquals("获取验证码", text(button));

        ((CustomEditText) login.findViewById(R.id.sms_code)).setText(backend.smsCode(newTel));
        // The login reply arrives from a network thread, so the test waits until the login is
        // stored before reading it.
        login.findViewById(R.id.next_step).performClick();
        waitFor("a stored login", () -> LoginInfoManage.getInstance().getLoginInfo() != null);
        assertEquals(newTel, LoginInfoManage.getInstance().getUserInfo().Tel);
        assertEquals("", LoginInfoManage.getInstance().getUserInfo().HeadPortrait);
        // A user without a head portrait is sent to the profile screen with key_from_login set to
        // true.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_from_login", false));
        Activity update = followIntent(next);
        assertTrue(shows(update.getWindow().getDecorView(), "个人信息"));

        // A second login screen stacked over the first. This seed user has a head portrait, so the
        // login routes to the main screen.
        Activity second = start(LoginActivity.class);
        askCode(second, RICH_TEL);
        ((CustomEditText) second.findViewById(R.id.sms_code)).setText(backend.smsCode(RICH_TEL));
        second.findViewById(R.id.next_step).performClick();
        waitFor("the main screen", () -> second.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Reaching the main screen also finishes the earlier login and profile screens, not only
        // the screen that logged in.
        assertTrue(login.isFinishing() && update.isFinishing());
        assertEquals("img/head1.png", LoginInfoManage.getInstance().getUserInfo().HeadPortrait);
    }

    @Test
    public void loginRefusesEmptyOrShortPhoneEmptyCodeAndWrongCode() throws IOException {
        Activity login = loginScreen();
        CustomEditText phone = login.findViewById(R.id.phone);
        View getCode = login.findViewById(R.id.get_sms_code);
        View nextStep = login.findViewById(R.id.next_step);
        // Both buttons run the same phone check. An empty number and a seven-digit number each
        // raise their own toast. The toast is read at once because the check runs before any
        // request.
        for (View button : new View[] {getCode, nextStep}) {
            phone.setText("");
            button.performClick();
            assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
            phone.setText("1380000");
            button.performClick();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        // Once queued work has had time to run, the backend still holds no code for the short
        // number, so no request was sent for it.
        settle();
        assertNull(backend.smsCode("1380000"));

        askCode(login, RICH_TEL);
        nextStep.performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Picks a code that cannot match: 1111 when the right code is 0000, and 0000 otherwise.
        String right = backend.smsCode(RICH_TEL);
        ((CustomEditText) login.findViewById(R.id.sms_code)).setText(right.equals("0000") ? "1111" : "0000");
        nextStep.performClick();
        waitForToast("验证码错误");
        assertNull(LoginInfoManage.getInstance().getLoginInfo());
        assertFalse(login.isFinishing());
        // No reply at all: the user is told so.
        offline(() -> {
            // Inside offline the base URL points at a closed local port, and it is restored
            // afterwards even if the wait fails.
            nextStep.performClick();
            waitForToast("网络连接失败，请稍后重试");
        });
        assertFalse(login.isFinishing());
    }

    @Test
    public void replyWithCodeTwoClearsStoredLoginAndOpensLogin() {
        ResponseLogin login = login(RICH_TEL);
        // Stores the login again with a token the backend never issued, so the main screen's
        // requests come back as an expired session.
        login.Token = "made-up-token";
        LoginInfoManage.getInstance().setLoginInfo(login);
        Activity main = follow(start(SplashActivity.class));
        assertTrue(main instanceof MainActivity);
        waitForToast("登录已失效，请重新登录");
        // The stored login is cleared by the time the toast shows.
        assertNull(LoginInfoManage.getInstance().getLoginInfo());
        // The login screen is started from the application context, not from the main activity, so
        // the test reads it from the application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // started from the application context, it needs a task of its own
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void mainTabsSwitchPagerBadgeShowsUnreadCommentsAndBackTwiceCloses() {
        // The second user logs in only to get a token. The rich user logs in last, so that login
        // is the one stored for the app.
        String otherToken = login(SECOND_TEL).Token;
        String myToken = login(RICH_TEL).Token;
        CommunityApi api = CommunityApi.Builder.getCommunityServerice();
        Map<String, String> mood = new HashMap<>();
        mood.put("Title", "周末");
        mood.put("Content", "天气不错");
        // The backend answers success with the string code "1".
        assertEquals("1", api.getAddMood(myToken, mood).blockingFirst().code);
        // The other user reads page 0 of ten, finds the new post first, and comments on it. This
        // leaves the rich user exactly one unread comment.
        int moodId = api.getCommunityList(otherToken, "", "0", "10").blockingFirst().data.get(0).MoodID;
        assertEquals("1", api.getAddComment(otherToken, "" + moodId, "好").blockingFirst().code);

        Activity main = follow(start(SplashActivity.class));
        View badge = main.findViewById(R.id.img_read_find);
        // The badge appears once the unread count has come back from the backend.
        waitFor("the community badge", () -> badge.getVisibility() == View.VISIBLE);
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        int[] tabs = {R.id.img_tab_message, R.id.img_tab_home, R.id.img_tab_find, R.id.img_tab_mine};
        // The pager opens on item 1, the home tab.
        assertEquals(1, pager.getCurrentItem());
        // Visits find, message, mine and home in that order, so every click has to move the pager.
        // After each click exactly one tab is selected.
        for (int i : new int[] {2, 0, 3, 1}) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, main.findViewById(tabs[j]).isSelected());
            }
            if (i == 2) {
                // the unread count reaches the community header
                settle();
                // The community fragment is looked up among the activity's fragments after its tab
                // is shown. Its header count reads 1 for the one comment.
                View count = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof CommunityFragment).findFirst().get().getView().findViewById(R.id.count);
                assertEquals(View.VISIBLE, count.getVisibility());
                assertEquals("1", text(count));
            }
        }

        // The first back press only warns with a toast. The second press, right after it, finishes
        // the main screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The login screen as the start reaches it without a stored login. */
    private Activity loginScreen() {
        Activity login = follow(start(SplashActivity.class));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private void askCode(Activity login, String tel) {
        ((CustomEditText) login.findViewById(R.id.phone)).setText(tel);
        login.findViewById(R.id.get_sms_code).performClick();
        waitFor("the code sent to " + tel, () -> backend.smsCode(tel) != null);
        waitFor("the countdown", () -> {
            clock.triggerActions();
            return text(login.findViewById(R.id.get_sms_code)).startsWith("重新发送");
        });
    }

    private void tick(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        settle();
    }
}
