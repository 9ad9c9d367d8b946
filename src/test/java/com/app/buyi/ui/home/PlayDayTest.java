/*
 * Robolectric tests that drive the app from the splash screen through a play day: QR sign-in
 * through the scanner with a camera-permission round trip, the number card, the evaluation after
 * the play, and the records list as the play moves through its states. Each test first signs
 * players up and in directly through PlayRestApi, then opens the UI as the last stored login.
 * backend.advanceClock moves the play into its later phases. Helpers find views by the text they
 * show, pick up activities that other activities started, and build the camera frames and drag
 * events the runtime does not produce by itself.
 */
package com.app.buyi.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.ui.SplashActivity;
import com.app.buyi.ui.mine.EvalutionActivity;
import com.app.buyi.ui.mine.MyRecordActivity;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 9, jobs 6-9: sign-in by QR code, the number card, the evaluation and my records. */
public class PlayDayTest extends AppTestBase {

    @Test
    public void qrSignInSignsMeInAndHomeShowsTheNumberCard() throws IOException {
        // Both users sign up for the same play date, so the play has another player. RICH_TEL's
        // login is stored last, so openApp opens as that user.
        signUp(SECOND_TEL, playDate());
        signUp(RICH_TEL, playDate());
        // The camera was refused once before.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // A back-facing camera at index 0 gives the scanner a camera to open under Robolectric.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);

        MainActivity main = openApp();
        View home = home(main);
        waitFor("the sign-in notice", () -> shows(home, "扫码签到"));
        home.findViewById(R.id.scan_qr_code).performClick();
        Activity scan = follow(main);
        assertTrue(scan instanceof QRCodeScanActivity);
        // The scanner says why it needs the camera and asks again; the user allows it.
        assertEquals("请开启相机权限重试", ShadowToast.getTextOfLatestToast());
        Intent ask = shadowOf(scan).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity asking = followIntent(ask);
        shadowOf(asking).getNextStartedActivity(); // the system's permission dialog
        // The result is handed straight to the permission activity in place of the dialog's
        // answer. Idling for 300 ms then lets any posted callbacks run.
        asking.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        scan.findViewById(R.id.my_qr_code).performClick();
        Activity myCode = follow(scan);
        assertTrue(myCode instanceof QRCodeActivity);
        assertTrue(shows(myCode.getWindow().getDecorView(), "小明"));

        View scanView = scan.findViewById(R.id.scan_view);
        // The scan view's private mCamera is set only once the camera opens, and showCode needs
        // that Camera to feed frames to.
        waitFor("the camera", () -> ReflectionHelpers.getField(scanView, "mCamera") != null);
        Camera camera = ReflectionHelpers.getField(scanView, "mCamera");
        // A code reading "3" is rejected with this toast and the scanner stays open for the next
        // frame.
        showCode(camera, "3");
        waitForToast("对方不是该活动的玩家");
        assertFalse(scan.isFinishing());
        // No reply: the user is told so and the scanner reads on.
        offline(() -> {
            showCode(camera, "2");
            waitForToast("网络连接失败，请稍后重试");
        });
        assertFalse(scan.isFinishing());
        // The same code "2" succeeds once the network is back, and the scanner closes.
        showCode(camera, "2");
        waitFor("the scanner closing", scan::isFinishing);

        // After sign-in, the main activity starts PlayNumberActivity. The card shows number "01"
        // and home swaps to the help-others prompt.
        Activity card = followIntent(waitForStart(main, PlayNumberActivity.class));
        assertTrue(shows(card.getWindow().getDecorView(), "01"));
        assertTrue(shows(home, "请其他玩家扫描二维码帮你签到"));
    }

    @Test
    public void numberCardShowsMeAndMyNumberAndClosesOnADownwardDrag() {
        ResponseLogin second = signUp(SECOND_TEL, playDate());
        ResponseLogin rich = signUp(RICH_TEL, playDate());
        // Signing rich in directly means the home opens straight onto the number card.
        signIn(rich, second);

        MainActivity main = openApp();
        Activity card = followIntent(waitForStart(main, PlayNumberActivity.class));
        View content = card.findViewById(R.id.content);
        assertTrue(shows(content, "小明"));
        assertTrue(shows(content, "01"));
        // A down at y=300 alone must not close the card; a move to y=400, 100 px lower, must.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertFalse(card.isFinishing());
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0));
        assertTrue(card.isFinishing());
    }

    @Test
    public void evaluationPlacesAPlayerAndSubmitsRatingsAndImpression() throws Exception {
        ResponseLogin second = signUp(SECOND_TEL, playDate());
        ResponseLogin rich = signUp(RICH_TEL, playDate());
        signIn(rich, second);
        signIn(second, rich);
        // Advances the clock from now to 3 h 1 min after the 14:00 start, that is 17:01, so the
        // home starts the evaluation screen.
        backend.advanceClock(Duration.between(LocalDateTime.now(), playTime().plusHours(3).plusMinutes(1)));

        MainActivity main = openApp();
        EvalutionActivity eval = (EvalutionActivity) followIntent(waitForStart(main, EvalutionActivity.class));
        RecyclerView players = eval.findViewById(R.id.recycler_view);
        waitFor("the other players", () -> shows(players, "小红"));

        ViewPager pages = eval.findViewById(R.id.view_pager);
        // Dropping the first player on page 0 removes them from the list and files them in
        // actionMap under that page's label.
        drag(players.getChildAt(0), pages);
        assertFalse(shows(players, "小红"));
        assertEquals("小红", eval.actionMap.get("TA非常有趣").getData().NickName);
        // Tapping the placed player's header puts them back in the list and empties actionMap.
        page(pages, "TA非常有趣").findViewById(R.id.header).performClick();
        waitFor("the player back in the list", () -> shows(players, "小红"));
        assertTrue(eval.actionMap.isEmpty());

        // Jumping to page 1 without animation must select the second indicator, and a drop now
        // lands under that page's label.
        pages.setCurrentItem(1, false);
        assertTrue(eval.findViewById(R.id.indicator_1).isSelected());
        drag(players.getChildAt(0), pages);
        assertEquals("小红", eval.actionMap.get("对TA有点喜欢").getData().NickName);
        // Submitting with no impression chosen is refused with a toast; after impression_1 it
        // succeeds and the screen finishes.
        eval.findViewById(R.id.submit).performClick();
        waitForToast("请先选择您对此次活动的印象");
        eval.findViewById(R.id.impression_1).performClick();
        eval.findViewById(R.id.submit).performClick();
        waitForToast("评价成功");
        assertTrue(eval.isFinishing());
        PlayRestApi api = PlayRestApi.Builder.getPlayService();
        // Reads back through the service that the rating was stored for play "1" and that the
        // unfinished play now points at the home page. The home then shows "报名参加".
        assertEquals("对TA有点喜欢", api.getPlayer(rich.Token, "1").blockingFirst().data.get(0).Evaluate);
        assertEquals("活动主页", api.getUnFinishedPlay(rich.Token).blockingFirst().data.ShowPage);
        waitFor("home's main page", () -> shows(home(main), "报名参加"));
    }

    @Test
    public void myRecordsShowEachPlaysStateAndItsPlayersCards() {
        // Before any sign-up, opening the records only shows the empty toast.
        login(RICH_TEL);
        MainActivity main = openApp();
        records(main);
        waitForToast("暂无活动记录");

        ResponseLogin second = signUp(SECOND_TEL, playDate());
        ResponseLogin rich = signUp(RICH_TEL, playDate());
        // A second sign-up a week later gives a play that will be missed.
        signUp(RICH_TEL, playTime().plusDays(7).toLocalDate().toString());
        signIn(rich, second);
        signIn(second, rich);
        Activity records = records(main);
        // Both plays have not started yet. Only the first has a fellow player, so the second shows
        // no "同场玩家" section.
        assertEquals("未开始", text(card(records, "周六下午场").findViewById(R.id.state)));
        assertTrue(shows(card(records, "周六下午场"), "小红"));
        assertEquals("未开始", text(card(records, "圣诞周末场").findViewById(R.id.state)));
        assertFalse(shows(card(records, "圣诞周末场"), "同场玩家"));

        // 15:00 is one hour into the play, so its state reads in progress.
        backend.advanceClock(Duration.between(LocalDateTime.now(), playTime().plusHours(1)));
        assertEquals("进行中", text(card(records(main), "周六下午场").findViewById(R.id.state)));

        // A further 2 h 1 min, to 17:01, is past the end, so the card asks for an evaluation.
        backend.advanceClock(Duration.ofHours(2).plusMinutes(1));
        records = records(main);
        View played = card(records, "周六下午场");
        assertEquals("未评价", text(played.findViewById(R.id.state)));
        played.findViewById(R.id.evaluation).performClick();
        assertNotNull(waitForStart(records, EvalutionActivity.class));
        RecyclerView grid = played.findViewById(R.id.recycler_view);
        // A friend request from the grid's card closes the card; reopening it shows the pending
        // label.
        friendCard(grid, "小红", "添加好友").findViewById(R.id.tv_yellow).performClick();
        waitFor("the card closing", () -> !ShadowDialog.getLatestDialog().isShowing());
        friendCard(grid, "小红", "已发送好友请求，等待验证");

        // An impression sent through the service plus seven more days mark the first play
        // evaluated and drop its "去评价" button. The second play has passed with no sign-in.
        PlayRestApi.Builder.getPlayService().impression(rich.Token, "1", "开心").blockingFirst();
        backend.advanceClock(Duration.ofDays(7));
        records = records(main);
        assertEquals("已评价", text(card(records, "周六下午场").findViewById(R.id.state)));
        assertFalse(shows(card(records, "周六下午场"), "去评价"));
        assertEquals("未签到", text(card(records, "圣诞周末场").findViewById(R.id.state)));
    }

    /** Opens my records through the home page's menu. */
    private Activity records(MainActivity main) {
        Toolbar bar = home(main).findViewById(R.id.tool_bar);
        // performIdentifierAction returns true only when an item handled the id, so the assert
        // fails if the menu has no my_record action.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.my_record, 0));
        return followIntent(waitForStart(main, MyRecordActivity.class));
    }

    /** The record card of the play named title. */
    private View card(Activity records, String title) {
        RecyclerView list = records.findViewById(R.id.xrc_view);
        // A one-element array lets the lambda store the match. Each retry rescans the children
        // because rows are bound after the list loads, and the last matching child wins.
        View[] card = new View[1];
        waitFor("the card " + title, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), title)) {
                    card[0] = list.getChildAt(i);
                }
            }
            return card[0] != null;
        });
        return card[0];
    }

    /** Taps the player in a record's grid; their card once its button reads button. */
    private View friendCard(RecyclerView grid, String player, String button) {
        // Clicks every bound child showing the player, then waits on the latest dialog until the
        // player and the expected button text both appear.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), player)) {
                grid.getChildAt(i).performClick();
            }
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor("the card's " + button, () -> shows(dialog, button) && shows(dialog, player));
        return dialog;
    }

    /** Signs tel up for the play on date through the app's PlayRestApi; the login stays stored. */
    private ResponseLogin signUp(String tel, String date) {
        ResponseLogin login = login(tel);
        // Pays 50.00 with PayMethod "1"; code "1" is what the test takes as success.
        Map<String, String> query = new HashMap<>();
        query.put("PlayTime", date);
        query.put("PayMethod", "1");
        query.put("Amount", "50.00");
        assertEquals("1", PlayRestApi.Builder.getPlayService().signUp(login.Token, query).blockingFirst().code);
        return login;
    }

    /** scanner signs in to the first play by scanning scanned's code, through the app's service. */
    private void signIn(ResponseLogin scanner, ResponseLogin scanned) {
        Map<String, String> query = new HashMap<>();
        // PlayID "1" is the first play. The scanner is the user who scans, and UserID is the user
        // being signed in.
        query.put("PlayID", "1");
        query.put("ScanUserID", scanner.userID);
        query.put("UserID", scanned.userID);
        assertEquals("1", PlayRestApi.Builder.getPlayService().signByFriend(scanner.Token, query).blockingFirst().code);
    }

    private LocalDateTime playTime() {
        // The play starts at 14:00 on playDate; the clock arithmetic in the tests is based on this
        // time.
        return LocalDateTime.parse(playDate() + "T14:00");
    }

    private MainActivity openApp() {
        return (MainActivity) follow(start(SplashActivity.class));
    }

    private static View home(MainActivity main) {
        // Returns the view of the first HomeFragment among the main activity's fragments.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no home page");
    }

    /** Waits until from starts an activity of that type (the home page's polling starts them). */
    private Intent waitForStart(Activity from, Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // Drains started intents in order and stops at the first match, leaving later intents
            // queued. Non-matching intents before it are consumed and lost.
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Holds a QR code of text before the camera: one NV21 preview frame (the code's luminance
     * centred on white) to the one-shot callback the scanner set, which the camera then drops.
     */
    private void showCode(Camera camera, String text) {
        // Idling 1.5 s lets the scanner register its preview callback; without one the frame would
        // go nowhere.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull("the scanner wants no frame", ReflectionHelpers.getField(shadowOf(camera), "previewCallback"));
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code takes 3/4 of the shorter preview side, centred. For example, 640x480 gives side
        // 360, left 140 and top 60.
        int side = Math.min(size.width, size.height) * 3 / 4;
        Bitmap code = QRCodeEncoder.syncEncodeQRCode(text, side);
        // NV21 holds a full-size luma plane followed by a half-size interleaved chroma plane, so
        // width*height*3/2 bytes. Filling everything with 128 leaves the chroma neutral, and the
        // loop writes only the luma plane.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int left = (size.width - side) / 2;
        int top = (size.height - side) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean inside = x >= left && x < left + side && y >= top && y < top + side;
                int pixel = inside ? code.getPixel(x - left, y - top) : Color.WHITE;
                // Integer BT.601 luma: 0.299 R + 0.587 G + 0.114 B, scaled by 1000, so white gives
                // 255 and black gives 0.
                frame[y * size.width + x] = (byte) ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // Clearing the callback means the next showCode finds one only if the scanner set a new
        // one.
        camera.setOneShotPreviewCallback(null);
    }

    /**
     * A long press on item, then what the system sends the window while the finger moves from it
     * up onto the target and lets go there (the window fills in the drag's local state).
     */
    private void drag(View item, View target) throws Exception {
        assertTrue(item.performLongClick());
        // The root view's parent is the window's ViewRootImpl, which receives drag events the way
        // the system delivers them.
        Object window = item.getRootView().getParent();
        int[] from = new int[2];
        int[] to = new int[2];
        item.getLocationInWindow(from);
        target.getLocationInWindow(to);
        // Centres of the item and the target, both in window coordinates, so one event stream
        // covers both views.
        float x = from[0] + item.getWidth() / 2f;
        float y = from[1] + item.getHeight() / 2f;
        float toX = to[0] + target.getWidth() / 2f;
        float toY = to[1] + target.getHeight() / 2f;
        // Sends drag started, location at the item, location at the target, drop, and ended.
        // Idling after each event lets the handlers run before the next one.
        for (DragEvent event : new DragEvent[] {dragEvent(DragEvent.ACTION_DRAG_STARTED, x, y),
                dragEvent(DragEvent.ACTION_DRAG_LOCATION, x, y), dragEvent(DragEvent.ACTION_DRAG_LOCATION, toX, toY),
                dragEvent(DragEvent.ACTION_DROP, toX, toY), dragEvent(DragEvent.ACTION_DRAG_ENDED, toX, toY)}) {
            ReflectionHelpers.callInstanceMethod(window, "dispatchDragEvent",
                    ReflectionHelpers.ClassParameter.from(DragEvent.class, event));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The rating page labelled tip. */
    private static View page(ViewPager pages, String tip) {
        // Pager children are not ordered by adapter position, so the page is found by the label it
        // shows.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (shows(pages.getChildAt(i), tip)) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + tip);
    }

    private static DragEvent dragEvent(int action, float x, float y) throws Exception {
        // Finds by reflection the DragEvent.obtain overload with 12 parameters, passing the action
        // and coordinates and leaving the rest zero, null or false.
        for (Method obtain : DragEvent.class.getMethods()) {
            if (obtain.getName().equals("obtain") && obtain.getParameterCount() == 12) {
                return (DragEvent) obtain.invoke(null, action, x, y, 0f, 0f, 0, null, null, null, null, null, false);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }
}
