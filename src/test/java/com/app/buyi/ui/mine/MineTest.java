/*
 * Drives the mine page of the main screen end to end under Robolectric with native graphics,
 * against the server the test base provides. Each test logs in, or signs up through the SMS flow,
 * then starts from the splash screen and steps into each screen a tap opens. waitFor polls until
 * asynchronous loads reach the views. Profile, header, wallet, about, setting and exit are checked
 * by reading texts, bitmaps and background fills off the views. The private helpers walk view
 * trees for the first view of a type or text, pick wheels and dialogs, and build noisy photos for
 * the compression checks.
 */
package com.app.buyi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.ui.LoginActivity;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.ui.SplashActivity;
import com.jzxiang.pickerview.wheel.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the mine page, editing the profile, the header, the wallet, about, setting, logout. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends AppTestBase {
    /**
     * Set only by the test that builds MainActivity itself, so it can drive pause, stop and
     * restart by hand; JUnit makes a new instance per test, so in every other test it stays null
     * and closeOwnMain does nothing.
     */
    private ActivityController<MainActivity> ownMain;

    @After
    public void closeOwnMain() {
        if (ownMain != null) {
            // Pause, stop and destroy in lifecycle order, so the hand-driven activity is not left
            // running when the test ends.
            ownMain.pause().stop().destroy();
        }
    }

    /**
     * The page first shows the profile stored at login (100.00, zero activities), then the
     * server's: 100.00 minus the 50.00 sign-up fee, with one activity. An edit save reloads it,
     * and so does coming back through onStart.
     */
    @Test
    public void minePageShowsCachedProfileThenServersAndReloadsOnUpdateAndStart() {
        ResponseLogin login = login(RICH_TEL);
        // After the login was stored the server moves on: a paid sign-up takes the fee.
        Map<String, String> signUp = new HashMap<>();
        signUp.put("PlayTime", playDate());
        signUp.put("PayMethod", "1");
        // "1" is the success code asserted throughout; the sign-up runs after login stored the
        // profile, so the cached copy is stale on purpose.
        assertEquals("1", PlayRestApi.Builder.getPlayService().signUp(login.Token, signUp).blockingFirst().code);

        // With a stored login the splash screen starts MainActivity; that intent is replayed
        // through a controller this test owns.
        Intent main = shadowOf(start(SplashActivity.class)).getNextStartedActivity();
        ownMain = Robolectric.buildActivity(MainActivity.class, main).setup();
        View mine = mine(ownMain.get());
        // Read right after setup, before the network answer arrives, so these are still the cached
        // values.
        assertEquals("100.00", text(mine.findViewById(R.id.balance)));
        assertEquals("0次活动", text(mine.findViewById(R.id.activity)));
        waitFor("the server's profile", () -> "50.00".equals(text(mine.findViewById(R.id.balance))));
        assertEquals("1次活动", text(mine.findViewById(R.id.activity)));
        assertEquals("小明", text(mine.findViewById(R.id.nick_name)));
        assertEquals("上海市 上海市 | 31 | 男", text(mine.findViewById(R.id.info)).trim());
        // The header counts as loaded once the shown bitmap's pixel at (40,40) has the colour read
        // at (16,16) of the served file; the two spots differ, so this compares one colour, not
        // the whole image.
        int served = BitmapFactory.decodeFile("stubs/server/img/head1.png").getPixel(16, 16);
        waitFor("the served header", () -> bitmap(mine.findViewById(R.id.header)).getPixel(40, 40) == served);

        // The header opens the edit screen filled from the profile; saving closes it and posts "update_info".
        mine.findViewById(R.id.header).performClick();
        Activity edit = follow(ownMain.get());
        // The edit screen joins province and city with two tabs, while the mine page joins them
        // with a space.
        assertTrue(shows(edit.getWindow().getDecorView(), "上海市\t\t上海市"));
        assertTrue(shows(edit.getWindow().getDecorView(), "31"));
        type(edit.findViewById(R.id.nick_name), "大明");
        edit.findViewById(R.id.sure).performClick();
        // Saving is asynchronous, so the test waits for the screen to finish before it looks for
        // the new nickname.
        waitFor("the edit screen closing", edit::isFinishing);
        waitFor("the new nickname", () -> "大明".equals(text(mine.findViewById(R.id.nick_name))));

        // Coming back to the page (onStart) reloads it too.
        ownMain.pause().stop();
        // The balance is emptied on the server while the page is stopped, so only the reload on
        // restart can show 0.00.
        assertEquals("1", UserRestApi.Builder.getUserService().transferAccounts(login.Token).blockingFirst().code);
        ownMain.restart().start().resume();
        waitFor("the emptied balance", () -> "0.00".equals(text(mine.findViewById(R.id.balance))));

        // A stored profile with a province and no city is saved as it is.
        UserInfo stored = LoginInfoManage.getInstance().getUserInfo();
        // With the city blanked in the stored profile, the edit screen must still accept the save,
        // and the server must read back the province with an empty city.
        stored.City = "";
        LoginInfoManage.getInstance().setUserInfo(stored);
        Activity noCity = start(UpdateInfoActivity.class);
        noCity.findViewById(R.id.sure).performClick();
        waitFor("the edit screen closing", noCity::isFinishing);
        UserInfo saved = UserRestApi.Builder.getUserService().getPersonalInfo(login.Token, "").blockingFirst().data;
        assertEquals("上海市", saved.Province);
        assertEquals("", saved.City);
    }

    /**
     * A number with no account goes through SMS login into the edit screen. Tapping sure after
     * each step must toast the next missing field in screen order: header, nickname, sex, age,
     * address. The full save then opens MainActivity and finishes the edit screen.
     */
    @Test
    public void newUserFillsTheProfileInScreenOrderAndGoesToMain() {
        String tel = "13900000009";
        Activity loginActivity = follow(start(SplashActivity.class));
        type(loginActivity.findViewById(R.id.phone), tel);
        loginActivity.findViewById(R.id.get_sms_code).performClick();
        // The button's text changes only once the code request has been answered, so
        // backend.smsCode has a code to return.
        waitFor("the sms countdown", () -> text(loginActivity.findViewById(R.id.get_sms_code)).startsWith("重新发送"));
        type(loginActivity.findViewById(R.id.sms_code), backend.smsCode(tel));
        loginActivity.findViewById(R.id.next_step).performClick();
        // next_step answers asynchronously; peek leaves the intent in place for follow to take.
        waitFor("the edit screen", () -> shadowOf(loginActivity).peekNextStartedActivity() != null);
        FragmentActivity edit = (FragmentActivity) follow(loginActivity);
        View sure = edit.findViewById(R.id.sure);

        sure.performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        // Storage access is granted only after the first toast, which shows that the header check
        // does not depend on it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.header).performClick();
        Activity setHeader = follow(edit);
        RecyclerView defaults = setHeader.findViewById(R.id.recycler_view);
        // The fourth default image is handed back through cache.jpg in the app cache directory,
        // and the edit screen's header must match that file pixel for pixel.
        defaults.getChildAt(3).performClick();
        waitFor("the header handed back", setHeader::isFinishing);
        File chosen = new File(AppConfigManage.getAppCacheDir(), "cache.jpg");
        assertTrue(bitmap(edit.findViewById(R.id.header)).sameAs(BitmapFactory.decodeFile(chosen.getPath())));

        sure.performClick();
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        type(edit.findViewById(R.id.nick_name), "新朋友");
        sure.performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.sex).performClick();
        // Lets the queued main-looper work run, so the sex dialog is showing before it is read.
        settle();
        Dialog sexDialog = ShadowDialog.getLatestDialog();
        click(sexDialog.getWindow().getDecorView(), "女");
        // Choosing an entry must also dismiss the dialog.
        assertFalse(sexDialog.isShowing());
        sure.performClick();
        assertEquals("请选择年龄", ShadowToast.getTextOfLatestToast());

        // Born on 1 March 2000: the age is counted in whole years as of today.
        edit.findViewById(R.id.age).performClick();
        View picker = dialogView(edit, "time");
        // The year wheel starts 100 years before the current year, so index 2000 - (year - 100) is
        // 2000; in 2025, for example, that is index 75. Month index 2 is March and day index 0 is
        // the 1st.
        wheel(picker, 0).setCurrentItem(2000 - (LocalDate.now().getYear() - 100));
        wheel(picker, 1).setCurrentItem(2);
        wheel(picker, 2).setCurrentItem(0);
        click(picker, "完成");
        // Whole years as of today: the day before 1 March the count is one lower, and from 1 March
        // on it has gone up.
        String age = String.valueOf(Period.between(LocalDate.of(2000, 3, 1), LocalDate.now()).getYears());
        assertTrue(shows(edit.getWindow().getDecorView(), age));
        sure.performClick();
        assertEquals("请选择常驻地", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.address).performClick();
        View address = dialogView(edit, "address");
        ((WheelView) address.findViewById(R.id.province)).setCurrentItem(4);
        ((WheelView) address.findViewById(R.id.city)).setCurrentItem(1);
        // Province and city are picked by wheel index; the edit screen shows the pair with tabs,
        // and the mine page shows it later with a space between bars.
        click(address, "确定");
        assertTrue(shows(edit.getWindow().getDecorView(), "江苏\t\t苏州"));

        sure.performClick();
        waitFor("the main screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Activity main = follow(edit);
        assertTrue(main instanceof MainActivity);
        // The edit screen finishes as it starts the main screen, so the back button cannot return
        // to it.
        assertTrue(edit.isFinishing());
        View mine = mine(main);
        waitFor("the saved profile", () -> "新朋友".equals(text(mine.findViewById(R.id.nick_name))));
        assertEquals("江苏 苏州 | " + age + " | 女", text(mine.findViewById(R.id.info)).trim());
        // The header is stored as the server's upload path, not as the local file.
        assertTrue(LoginInfoManage.getInstance().getUserInfo().HeadPortrait.startsWith("upload/"));
    }

    /**
     * Ten default headers load. A camera photo and an album picture are then each halved in width
     * and height before the edit screen shows them.
     */
    @Test
    public void headerComesFromDefaultsCameraOrAlbumCompressed() throws IOException {
        login(RICH_TEL);
        Activity main = follow(start(SplashActivity.class));
        mine(main).findViewById(R.id.header).performClick();
        Activity edit = follow(main);
        settle();
        // The camera permission is added here, next to storage, because the take_photo path needs
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One fake activity is registered for both the capture and the pick intents, so the header
        // screen finds a handler to launch; any component would do.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.camera";
        app.activityInfo.name = "Camera";
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), app);
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), app);

        // The camera writes a 2000x1600 photo to the output uri; Luban halves it.
        edit.findViewById(R.id.header).performClick();
        Activity setHeader = follow(edit);
        RecyclerView defaults = setHeader.findViewById(R.id.recycler_view);
        // Exactly ten defaults, each of which must have a drawable loaded.
        assertEquals(10, defaults.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertNotNull(first(defaults.getChildAt(i), ImageView.class).getDrawable());
        }
        setHeader.findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult camera = nextForResult(setHeader, MediaStore.ACTION_IMAGE_CAPTURE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test plays the camera: a full-size capture is written to the uri the screen put in
        // EXTRA_OUTPUT, not returned in the result.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = setHeader.getContentResolver().openOutputStream(output)) {
            photo(2000, 1600).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The phone dropped the screen while the camera was in front and brings it back from its saved state.
        Bundle state = new Bundle();
        // The result carries null data, so the rebuilt instance can only find the photo through
        // the output uri kept in its saved state.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(setHeader, state);
        Activity restored = Robolectric.buildActivity(SetHeaderActivity.class, setHeader.getIntent()).setup(state).get();
        shadowOf(restored).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("the photo handed back", restored::isFinishing);
        // 2000x1600 halved is 1000x800.
        assertEquals(1000, bitmap(edit.findViewById(R.id.header)).getWidth());
        assertEquals(800, bitmap(edit.findViewById(R.id.header)).getHeight());

        // The album answers a content uri whose DATA column names a 1600x1200 image.
        edit.findViewById(R.id.header).performClick();
        Activity setHeader2 = follow(edit);
        setHeader2.findViewById(R.id.select_from_album).performClick();
        ShadowActivity.IntentForResult album = nextForResult(setHeader2, Intent.ACTION_PICK);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            photo(1600, 1200).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The resolver answers the picked uri with a cursor whose DATA column is index 0 and holds
        // the file's path; every other column is -1.
        shadowOf(setHeader2.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                // Only DATA resolves, so the screen is expected to get the picture through the
                // file path.
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                return picture.getPath();
            }

            // A no-op, since the cursor holds nothing to release.
            @Override
            public void close() {
            }
        });
        shadowOf(setHeader2).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor("the picture handed back", setHeader2::isFinishing);
        // 1600x1200 halved is 800x600.
        assertEquals(800, bitmap(edit.findViewById(R.id.header)).getWidth());
        assertEquals(600, bitmap(edit.findViewById(R.id.header)).getHeight());
    }

    /**
     * A transfer empties the 100.00 balance and greys the button from yellow to #efefef. It
     * reloads the mine page and lists one -100.00 record. A wallet opened at zero sends nothing.
     */
    @Test
    public void walletTransfersTheBalanceOnceAndListsTheRecords() {
        login(RICH_TEL);
        Activity main = follow(start(SplashActivity.class));
        View mine = mine(main);
        mine.findViewById(R.id.wallet_balance).performClick();
        Activity wallet = follow(main);
        TextView balance = wallet.findViewById(R.id.balance);
        // The balance is shown with a currency sign and two tabs before the amount.
        assertEquals("¥\t\t100.00", text(balance));
        // fill reads the solid colour of the button's GradientDrawable, because the state is shown
        // as a background colour.
        assertEquals(ContextCompat.getColor(wallet, R.color.color_yellow), fill(wallet.findViewById(R.id.transfer)));
        wallet.findViewById(R.id.transfer).performClick();
        waitFor("the emptied balance", () -> "¥\t\t0.00".equals(text(balance)));
        assertEquals(Color.parseColor("#efefef"), fill(wallet.findViewById(R.id.transfer)));
        waitFor("the mine page reloaded", () -> "0.00".equals(text(mine.findViewById(R.id.balance))));

        shadowOf(wallet).clickMenuItem(R.id.details);
        Activity details = follow(wallet);
        RecyclerView records = details.findViewById(R.id.recycler_view);
        // The record list loads asynchronously, so the test waits for one item before reading the
        // first row.
        waitFor("the records", () -> records.getAdapter().getItemCount() == 1);
        TextView money = records.getChildAt(0).findViewById(R.id.money);
        assertEquals("-100.00", text(money));
        // Outgoing money is drawn in color_333333.
        assertEquals(ContextCompat.getColor(details, R.color.color_333333), money.getCurrentTextColor());
        assertEquals("提现到微信", text(records.getChildAt(0).findViewById(R.id.title)));

        // With nothing left the button is grey and sends nothing.
        mine.findViewById(R.id.wallet_balance).performClick();
        // A newly opened wallet starts from the server's zero balance, so its button is grey from
        // the start.
        Activity empty = follow(main);
        assertEquals("¥\t\t0.00", text(empty.findViewById(R.id.balance)));
        assertEquals(Color.parseColor("#efefef"), fill(empty.findViewById(R.id.transfer)));
        // Cleared first, so a null latest toast proves this tap raised none.
        ShadowToast.reset();
        empty.findViewById(R.id.transfer).performClick();
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * About shows its title, the app name and a version line; setting shows its own title.
     */
    @Test
    public void aboutAndSettingOpenFromTheMinePage() {
        login(RICH_TEL);
        Activity main = follow(start(SplashActivity.class));
        View mine = mine(main);
        mine.findViewById(R.id.about_we).performClick();
        Activity about = follow(main);
        assertTrue(shows(about.getWindow().getDecorView(), "关于我们"));
        assertEquals("不已", text(about.findViewById(R.id.tv_app_name)));
        // The version text starts with its label and a tab; the version itself is not pinned.
        assertTrue(text(about.findViewById(R.id.tv_version)).startsWith("版本号\t"));
        mine.findViewById(R.id.setting).performClick();
        Activity setting = follow(main);
        assertTrue(shows(setting.getWindow().getDecorView(), "设置"));
    }

    /**
     * The exit tap clears the stored login and finishes MainActivity with a toast. The splash
     * screen started next has no login, so it goes on to LoginActivity.
     */
    @Test
    public void exitClearsTheLoginAndStartsOverAtLogin() {
        login(RICH_TEL);
        Activity main = follow(start(SplashActivity.class));
        mine(main).findViewById(R.id.exit).performClick();
        // Checked synchronously right after the click: clearing the login does not wait for the
        // server.
        assertNull(LoginInfoManage.getInstance().getLoginInfo());
        assertTrue(main.isFinishing());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        Activity splash = follow(main);
        assertTrue(splash instanceof SplashActivity);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the fourth tab and returns the mine page's view. */
    private View mine(Activity main) {
        main.findViewById(R.id.img_tab_mine).performClick();
        // Searches the fragment manager on every call, so no fragment reference is kept; the test
        // fails if no MineFragment was added.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine page");
    }

    /**
     * The ids passed in may name wrapper views, so the text goes to the first EditText inside
     * them.
     */
    private static void type(View field, String text) {
        first(field, EditText.class).setText(text);
    }

    /**
     * Pre-order, depth-first search: root itself counts, then children from left to right, and the
     * first match wins; returns null when nothing matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The n-th wheel under root. */
    private static WheelView wheel(View root, int n) {
        // The wheel is index n among the children of the first wheel's parent, so n counts every
        // child there, not only wheels.
        ViewGroup parent = (ViewGroup) first(root, WheelView.class).getParent();
        return (WheelView) parent.getChildAt(n);
    }

    /** Taps the clickable view around the text. */
    private static void click(View root, String text) {
        // Climbs from the label up to the first clickable ancestor, since a text usually sits
        // inside a clickable row; the text must exist under root.
        View view = textView(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * The same pre-order walk as first, matching a TextView whose whole text equals text.
     */
    private static View textView(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View dialogView(FragmentActivity activity, String tag) {
        // Settles first, so the committed DialogFragment is attached and its view exists; tag is
        // the one the screen showed it under.
        settle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static Bitmap bitmap(View image) {
        // Expects an ImageView holding a BitmapDrawable; any other view or drawable fails the
        // cast.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private static int fill(View view) {
        // The default colour of the background's colour state list, meaning the solid fill set on
        // it.
        return ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }

    /** A noisy picture, so its JPEG is well over Luban's 100 KB. */
    private static Bitmap photo(int width, int height) {
        // One int per pixel: 2000x1600 is 3.2 million ints, about 12.8 MB.
        int[] pixels = new int[width * height];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The fixed seed 1 gives the same picture on every run. 0xff000000 makes each pixel
            // opaque, and nextInt never returns 0xffffff itself.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** The camera or album asked for, passing over the screens opened for a result before it. */
    private ShadowActivity.IntentForResult nextForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        // Takes intents started for result off the queue until one has the action; the ones passed
        // over are dropped.
        do {
            next = shadowOf(activity).getNextStartedActivityForResult();
        } while (next != null && !action.equals(next.intent.getAction()));
        // Null means the queue ran out before the action was found.
        assertNotNull(action + " was not asked for", next);
        return next;
    }
}
