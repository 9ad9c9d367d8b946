/*
 * These Robolectric tests drive the home page, the QR-code screens, the join-event screen and the
 * order screen through real clicks, using helpers inherited from the base class (login, waitFor,
 * settle, start, follow, shows, the backend handle). Each test logs a user in, opens the app
 * through the splash screen, finds the HomeFragment's view and then waits on visible changes
 * rather than fixed delays. Server-side state is changed directly through PlayRestApi calls and
 * the backend clock, and the app is expected to notice it on its own. Every activity controller a
 * test starts through keep is torn down after the test.
 */
package com.app.buyi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.JoinEventInfo;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.rest.LoginRestApi;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.ui.SplashActivity;
import com.app.buyi.ui.WebActivity;
import com.app.buyi.ui.mine.EvalutionActivity;
import com.app.buyi.ui.mine.MyRecordActivity;
import com.app.buyi.widget.CustomTextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 9, jobs 1-5: the home page, my QR code, joining an event and paying for it. */
public class HomeAndJoinTest extends AppTestBase {
    /**
     * Every controller started through keep, in start order, so closeOwn can tear them down even
     * when a test fails midway.
     */
    private final List<ActivityController<?>> own = new ArrayList<>();

    @After
    public void closeOwn() {
        // Walks backwards so that screens opened later, and stacked on top, are closed before the
        // screens beneath them.
        for (int i = own.size() - 1; i >= 0; i--) {
            // A controller the test already destroyed itself (as
            // homeFollowsThePlayFromSignUpToEvaluation does with its first MainActivity) can throw
            // here, and that must not hide the other teardowns.
            try {
                own.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // closed by the test
            }
        }
    }

    @Test
    public void homeShowsIntroductionsAndFoldsThem() {
        login(RICH_TEL);
        View home = home(openApp().get());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Needs both three adapter items and at least one laid-out child, because the height check
        // below reads getChildAt(0).
        waitFor("introductions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.getChildCount() > 0);
        View root = home.findViewById(R.id.root_layout);
        assertTrue(root.getHeight() > 0);
        // Each introduction item is as tall as the home root layout, so one introduction fills the
        // page.
        assertEquals(root.getHeight(), list.getChildAt(0).getHeight());
        View up = home.findViewById(R.id.up);
        View down = home.findViewById(R.id.down);
        assertEquals(View.VISIBLE, up.getVisibility());
        assertEquals(View.GONE, down.getVisibility());
        // Folding leaves one item and swaps the up arrow for the down arrow; unfolding brings back
        // all three.
        up.performClick();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, down.getVisibility());
        assertEquals(View.GONE, up.getVisibility());
        down.performClick();
        settle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, up.getVisibility());
    }

    @Test
    public void homeFollowsThePlayFromSignUpToEvaluation() {
        ResponseLogin me = login(RICH_TEL);
        ActivityController<MainActivity> first = openApp();
        MainActivity main = first.get();
        View home = home(main);
        settle();
        // Before any sign-up, the home page shows its normal root layout.
        assertEquals(View.VISIBLE, home.findViewById(R.id.root_layout).getVisibility());
        ((Toolbar) home.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.my_record, 0);
        assertEquals(MyRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A sign-up eight days ahead only gives the 报名成功 message, not the play notice.
        signUp(me.Token, LocalDate.now().plusDays(8).toString());
        waitFor("报名成功", () -> shows(home, "报名成功"));

        // A sign-up for playDate() switches the home page to the notice with its time, place and
        // signed-in count.
        signUp(me.Token, playDate());
        View notice = home.findViewById(R.id.scan_sign_layout);
        waitFor("用户通知", () -> notice.getVisibility() == View.VISIBLE);
        assertTrue(shows(home, "时间:\t" + playDate() + " 14:00:00"));
        assertTrue(shows(home, "地点:\t人民公园东门广场"));
        assertTrue(shows(home, "已签到 0 人"));
        ImageView map = home.findViewById(R.id.map);
        // Waits until the map image comes from somewhere other than the default_map resource,
        // meaning the real map has loaded.
        waitFor("the map image", () -> shadowOf(map.getDrawable()).getCreatedFromResId() != R.mipmap.default_map);
        map.performClick();
        // With no activity able to open a geo: link, tapping the map only shows a toast.
        waitForToast("没有找到相关地图软件");
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
        // Registers an activity that accepts VIEW intents with a geo scheme, so the second tap can
        // start it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        map.performClick();
        // the site's name, 人民公园东门广场, encoded
        assertEquals("geo:31.232780,121.475500?q=%E4%BA%BA%E6%B0%91%E5%85%AC%E5%9B%AD%E4%B8%9C%E9%97%A8%E5%B9%BF%E5%9C%BA",
                shadowOf(main).getNextStartedActivity().getData().toString());

        // The next start shows the saved page before any reply comes (none can: no server there).
        first.pause().stop().destroy();
        // Points the API at port 1 on localhost so that no request can get a reply; the previous
        // value is put back afterwards.
        String url = System.getProperty("buyi.api.url");
        System.setProperty("buyi.api.url", "http://127.0.0.1:1/");
        MainActivity restarted = openApp().get();
        View again = home(restarted);
        settle();
        // With no reply, the restarted page still shows the signed-up notice, which must therefore
        // come from saved data, and the root layout stays hidden.
        assertEquals(View.VISIBLE, again.findViewById(R.id.scan_sign_layout).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.root_layout).getVisibility());
        System.setProperty("buyi.api.url", url);

        // A second user, logged in without touching this app's stored login, signs up for the same
        // play.
        ResponseLogin friend = loginElsewhere(SECOND_TEL);
        signUp(friend.Token, playDate());
        Map<String, String> sign = new HashMap<>();
        sign.put("PlayID", "1");
        sign.put("ScanUserID", me.userID);
        sign.put("UserID", friend.userID);
        // Sign-in by friend: me is the scanner and friend the scanned user; the server must reply
        // with code "1".
        assertEquals("1", PlayRestApi.Builder.getPlayService().signByFriend(me.Token, sign).blockingFirst().code);
        // The home page reacts to the server-side sign-in on its own by starting
        // PlayNumberActivity.
        waitFor("游戏号码牌", () -> shadowOf(restarted).peekNextStartedActivity() != null);
        Intent next = shadowOf(restarted).getNextStartedActivity();
        assertEquals(PlayNumberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, again.findViewById(R.id.my_qr_code_layout).getVisibility());
        // The QR code on the home page decodes back to my own user ID.
        assertEquals(me.userID, decode(again.findViewById(R.id.qr_code_img)));
        // Kept so closeOwn destroys it if an assertion below fails before the explicit destroy.
        ActivityController<PlayNumberActivity> number = keep(Robolectric.buildActivity(PlayNumberActivity.class, next).setup());
        assertTrue(shows(number.get().getWindow().getDecorView(), "01"));
        assertTrue(shows(number.get().getWindow().getDecorView(), "小明"));
        // Seven seconds of idling with no new start shows the number screen is opened only once.
        quiet(7000);
        assertNull(shadowOf(restarted).getNextStartedActivity());
        number.pause().stop().destroy();

        // Moving the server's clock two days ahead makes the home page open the evaluation screen
        // and show its root layout again.
        backend.advanceClock(Duration.ofDays(2));
        waitFor("评价", () -> shadowOf(restarted).peekNextStartedActivity() != null);
        next = shadowOf(restarted).getNextStartedActivity();
        assertEquals(EvalutionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, again.findViewById(R.id.root_layout).getVisibility());
        keep(Robolectric.buildActivity(EvalutionActivity.class, next).setup());
        // Again, no second start of the evaluation screen after seven quiet seconds.
        quiet(7000);
        assertNull(shadowOf(restarted).getNextStartedActivity());
    }

    @Test
    public void myQrCodeShowsMeAndDecodesToMyId() {
        ResponseLogin me = login(RICH_TEL);
        // Signing up first makes the home page show the scan entry.
        signUp(me.Token, playDate());
        MainActivity main = openApp().get();
        View home = home(main);
        waitFor("用户通知", () -> home.findViewById(R.id.scan_sign_layout).getVisibility() == View.VISIBLE);
        // Camera permission is granted before the scan screen opens, so it can go on to the QR
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.scan_qr_code).performClick();
        Activity scan = follow(main);
        scan.findViewById(R.id.my_qr_code).performClick();
        Activity qr = follow(scan);
        ImageView code = qr.findViewById(R.id.qr_code_img);
        ImageView header = qr.findViewById(R.id.header);
        waitFor("my QR code", () -> code.getDrawable() != null);
        // The image must be a readable code whose text is exactly my user ID.
        assertEquals(me.userID, decode(code));
        assertTrue(shows(qr.findViewById(R.id.nick_name), "小明"));
        // Waits until the avatar is no longer the head_nor placeholder.
        waitFor("my avatar", () -> shadowOf(header.getDrawable()).getCreatedFromResId() != R.mipmap.head_nor);

        // Without stored login info, a freshly started QRCodeActivity shows 数据出错 and no code
        // image.
        LoginInfoManage.getInstance().deleteLoginInfo();
        // Clears earlier toasts so the assertion below sees only the toast from this start.
        ShadowToast.reset();
        qr = start(QRCodeActivity.class);
        assertEquals("数据出错", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) qr.findViewById(R.id.qr_code_img)).getDrawable());
    }

    @Test
    public void joinEventOffersDatesLevelsPagesAndNeedsAFix() {
        login(RICH_TEL);
        MainActivity main = openApp().get();
        JoinEventActivity join = openJoin(main);
        // One location client asks for fixes, though the permission was there before the screen.
        LocationManager manager = (LocationManager) join.getSystemService(Context.LOCATION_SERVICE);
        // Waits for the first GPS request, then settles so any further request would also be
        // registered before the count of one is checked.
        waitFor("a location request", () -> !shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        settle();
        assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        CustomTextView date = join.findViewById(R.id.date);
        // The date defaults to tomorrow, written as day() builds it.
        assertEquals(day(LocalDate.now().plusDays(1)), date.getText());

        date.performClick();
        // Row 1 of the date dialog is the day after tomorrow; row 2 of the level dialog is 菜鸟,
        // replacing the default 大神.
        pick(1);
        assertEquals(day(LocalDate.now().plusDays(2)), date.getText());
        CustomTextView level = join.findViewById(R.id.level);
        assertEquals("大神", level.getText());
        level.performClick();
        pick(2);
        assertEquals("菜鸟", level.getText());

        // The agreement link and the fee's top text each open a WebActivity on a bundled asset
        // page.
        join.findViewById(R.id.agreement).performClick();
        Activity web = follow(join);
        assertTrue(web instanceof WebActivity);
        assertTrue(shows(web.getWindow().getDecorView(), "不已协议"));
        assertEquals("file:///android_asset/agreement.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        ((CustomTextView) join.findViewById(R.id.money)).getTopTextView().performClick();
        web = follow(join);
        assertTrue(shows(web.getWindow().getDecorView(), "鸽子基金"));
        assertEquals("file:///android_asset/rule.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        join.findViewById(R.id.pay).performClick();
        // Pay before any fix: only a toast, and no order screen.
        assertEquals("请开启定位权限重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(join).getNextStartedActivity());

        // The order carries the picked date and level, the 50.00 fee, "-1" for no inviter, and the
        // simulated fix within 0.01 degrees.
        Intent next = payWithFix(join);
        assertEquals(SureOrderActivity.class.getName(), next.getComponent().getClassName());
        JoinEventInfo order = (JoinEventInfo) next.getSerializableExtra("key_data");
        assertEquals(LocalDate.now().plusDays(2).toString(), order.playTime);
        assertEquals("菜鸟", order.playLevel);
        assertEquals("50.00", order.money);
        assertEquals("-1", order.invitationUserID);
        assertEquals(31.2304, Double.parseDouble(order.latitude), 0.01);
        assertEquals(121.4737, Double.parseDouble(order.longitude), 0.01);
    }

    @Test
    public void payingFromTheBalanceSignsUpAndReturnsHome() {
        login(RICH_TEL);
        MainActivity main = openApp().get();
        JoinEventActivity join = openJoin(main);
        // The order screen shows the fee as ¥, two tabs, then 50.00.
        Activity order = followIntent(payWithFix(join));
        assertTrue(shows(order.getWindow().getDecorView(), "¥\t\t50.00"));
        order.findViewById(R.id.alipay).performClick();
        // A successful payment finishes both the order and join screens but leaves MainActivity
        // running.
        waitForToast("支付成功");
        assertNull(shadowOf(order).getNextStartedActivity());
        assertTrue(order.isFinishing());
        assertTrue(join.isFinishing());
        assertFalse(main.isFinishing());
        View home = home(main);
        // Back on the home page, the signed-up notice appears.
        waitFor("the signed-up page", () -> home.findViewById(R.id.scan_sign_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void payingFailsWithAShortBalanceAndWithoutWeChat() throws IOException {
        // POOR_TEL is the user whose balance is too short for the fee.
        ResponseLogin me = login(POOR_TEL);
        MainActivity main = openApp().get();
        JoinEventActivity join = openJoin(main);
        Activity order = followIntent(payWithFix(join));
        // With no WeChat client installed, the WeChat button only shows a toast.
        order.findViewById(R.id.wx_pay).performClick();
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.alipay).performClick();
        // A failed payment keeps the order screen open.
        waitForToast("支付失败");
        assertFalse(order.isFinishing());
        // The server still shows the activity home page for this user, so the failed payment left
        // no sign-up behind.
        assertEquals("活动主页", PlayRestApi.Builder.getPlayService().getUnFinishedPlay(me.Token).blockingFirst().data.ShowPage);
        // No reply to the sign-up: the user is told so and the order stays open.
        offline(() -> {
            // Runs inside offline, so the tap's request gets no reply.
            order.findViewById(R.id.alipay).performClick();
            waitForToast("网络连接失败，请稍后重试");
        });
        // The network failure also leaves the order open.
        assertFalse(order.isFinishing());
    }

    /**
     * The splash screen asks for MainActivity; that exact intent is used to build it, and setup
     * takes it to resumed.
     */
    private ActivityController<MainActivity> openApp() {
        Intent next = shadowOf(start(SplashActivity.class)).getNextStartedActivity();
        return keep(Robolectric.buildActivity(MainActivity.class, next).setup());
    }

    /**
     * Registers the controller for teardown and hands it back for chaining.
     */
    private <T extends Activity> ActivityController<T> keep(ActivityController<T> controller) {
        own.add(controller);
        return controller;
    }

    /**
     * A one-element array lets the lambda pass the view out; the wait ends once a HomeFragment has
     * created its view, and if there are several, the last in the list wins.
     */
    private View home(MainActivity main) {
        View[] view = new View[1];
        waitFor("the home page", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private JoinEventActivity openJoin(MainActivity main) {
        // Location permissions are granted before the join screen exists, so it never has to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Waits until the fee reads 50.00 and the date is filled in, so the screen has its data
        // before the test uses it.
        home(main).findViewById(R.id.join_event).performClick();
        JoinEventActivity join = (JoinEventActivity) follow(main);
        waitFor("the fee and dates", () -> "50.00".equals(((CustomTextView) join.findViewById(R.id.money)).getText())
                && !((CustomTextView) join.findViewById(R.id.date)).getText().isEmpty());
        return join;
    }

    /**
     * Taps "pay" after each GPS fix the phone reports (with time between, as AMap takes them)
     * until the order screen is asked for.
     */
    private Intent payWithFix(Activity join) {
        // The application's LocationManager, the one whose GPS requests the join screen registered
        // with.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        waitFor("a location fix", () -> {
            // Each attempt builds a fresh fix stamped with the current wall and elapsed times, so
            // it never looks older than the ones before.
            Location location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(31.2304);
            location.setLongitude(121.4737);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
            // Two seconds of main-looper time pass between fixes before pay is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            join.findViewById(R.id.pay).performClick();
            return shadowOf(join).peekNextStartedActivity() != null;
        });
        // Takes the intent off the queue, so later getNextStartedActivity checks do not see it
        // again.
        return shadowOf(join).getNextStartedActivity();
    }

    private void pick(int row) {
        // Uses the dialog the preceding click opened; settle lays out its list before a row is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        settle();
        ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(row).performClick();
        // Picking a row closes the dialog.
        assertFalse(dialog.isShowing());
    }

    private static String day(LocalDate date) {
        // Builds the ISO date, two tabs, and the short Chinese weekday, with any 星期 prefix turned
        // into 周, so a Monday ends in 周一.
        return date + "\t\t" + date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.CHINA)
                .replace("星期", "周");
    }

    /**
     * Signs up straight through the API, outside the app's screens, paying with method "1" at
     * level 大神, and fails the test unless the reply code is "1".
     */
    private void signUp(String token, String date) {
        Map<String, String> query = new HashMap<>();
        query.put("PlayTime", date);
        query.put("PayMethod", "1");
        query.put("PlayLevel", "大神");
        assertEquals("1", PlayRestApi.Builder.getPlayService().signUp(token, query).blockingFirst().code);
    }

    /** Another phone's login, not stored in this app. */
    private ResponseLogin loginElsewhere(String tel) {
        // sendCode supplies the session ID, and the backend supplies the SMS code sent to that
        // number; both are needed by login.
        LoginRestApi api = LoginRestApi.Builder.getLoginService();
        Map<String, String> send = new HashMap<>();
        send.put("mobile", tel);
        Map<String, String> options = new HashMap<>();
        options.put("Tel", tel);
        options.put("sessionId", api.sendCode(send).blockingFirst().data.sessionId);
        options.put("code", backend.smsCode(tel));
        return api.login(options).blockingFirst().data;
    }

    /**
     * Keeps settling for the given wall-clock time, so delayed or repeated work on the main looper
     * gets its chance to run.
     */
    private void quiet(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle();
        }
    }

    private static String decode(ImageView view) {
        // Assumes the image holds a BitmapDrawable; reads its ARGB pixels for ZXing's luminance
        // source.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            // Any decoding failure, such as no code found, becomes a test failure that keeps the
            // cause.
            throw new AssertionError(e);
        }
    }
}
