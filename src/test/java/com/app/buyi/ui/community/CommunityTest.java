/*
 * Exercises the community screens end to end against the in-process backend. Each test seeds
 * posts, likes and comments through the community REST service, then drives the feed, the new-post
 * screen, the post detail and the notice list through their views. The feed's wrapped adapter
 * holds the refresh header at position 0, the feed header at 1, posts from 2 on, and a footer at
 * the end. The row, header and count helpers translate between post indexes and those positions.
 * Scrolling, touches and image loads need the main looper's clock to move, so frames idles it for
 * a span of time, while waitFor and settle give network threads time to answer. The new-post test
 * also installs a fake camera, a fake gallery app and a media provider, and runs with native
 * graphics so the JPEG can be decoded and scaled.
 */
package com.app.buyi.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.rest.CommunityApi;
import com.app.buyi.ui.SplashActivity;
import com.app.buyi.widget.recycleview.XRecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Issue 11: the community feed, new posts, post detail and notices. */
public class CommunityTest extends AppTestBase {

    /**
     * The same REST service the app uses, called here on the test thread with blockingFirst to set
     * up data before any screen opens.
     */
    private static CommunityApi api() {
        return CommunityApi.Builder.getCommunityServerice();
    }

    private static int addMood(String token, String title, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("Title", title);
        map.put("Content", content);
        // The reply's data is the new post's id. It is read through Number, so either an integer
        // or a floating form yields an int.
        return ((Number) api().getAddMood(token, map).blockingFirst().data).intValue();
    }

    private static List<ResponseCommunity> moods(String token) {
        // Page 0 with room for 100 posts, as this token sees them. This shows what the backend
        // holds regardless of the app's paging.
        return api().getCommunityList(token, "", "0", "100").blockingFirst().data;
    }

    /** Idles the main looper with its clock running, for frames, animations and delayed posts. */
    private static void frames(long millis) {
        // Unlike settle, this moves the looper's clock forward by the span, so delayed posts and
        // animations due within it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The main activity from the latest openFeed call. Tests read the Intents it starts from here.
     */
    private Activity main;

    /** Starts the app and opens its third tab, the feed. */
    private XRecyclerView openFeed() {
        // The splash screen routes to the main screen because every caller stores a login first.
        main = follow(start(SplashActivity.class));
        main.findViewById(R.id.img_tab_find).performClick();
        Fragment feed = null;
        // Keeps the last CommunityFragment among the activity's fragments once the third tab has
        // been clicked.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                feed = f;
            }
        }
        XRecyclerView list = feed.getView().findViewById(R.id.xrc_view);
        // Lets the first feed request answer before the list is returned.
        settle();
        return list;
    }

    /** The posts in the feed (the wrapped list adds the refresh header, the feed header and the footer). */
    private static int count(XRecyclerView list) {
        // Subtracts the three fixed rows. For example, ten posts give an adapter count of 13.
        return list.getAdapter().getItemCount() - 3;
    }

    /** The row of the i-th post, scrolled into view. */
    private static View row(XRecyclerView list, int i) {
        // Post i sits at adapter position i + 2. For example, post 11 is at 13. Scrolling there
        // and 50 ms of frames bind its holder so that the lookup finds it.
        list.scrollToPosition(i + 2);
        frames(50);
        return list.findViewHolderForAdapterPosition(i + 2).itemView;
    }

    private static View header(XRecyclerView list) {
        list.scrollToPosition(0);
        frames(50);
        // Position 1 is the feed header with the unread badge and the new-post and notice buttons.
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    /**
     * Depth-first search that returns the first TextView with exactly this text, whether visible
     * or not, or null. Unlike shows, it returns the view so that it can be clicked.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Pulls the list down from its top by a long drag and lets go. */
    private static void pull(View list) {
        // All events share the down time t. Twelve moves of 50 px take the finger from y 10 to y
        // 610 over 120 ms, and the up at 200 ms lets go there after a 600 px drag.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 12; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 610, 0));
    }

    @Test
    public void feedPagesRefreshesLikesDeletesAndHides() {
        // The rich user logs in last, so the feed is seen as that user.
        String other = login(SECOND_TEL).Token;
        ResponseLogin me = login(RICH_TEL);
        int mine = addMood(me.Token, "我的动态", "自己写的");
        // Eleven posts by the other user plus mine make twelve, one more than a page of ten. Each
        // content ends in an img tag, and the row shows only the text before it.
        for (int i = 1; i <= 11; i++) {
            addMood(other, "动态" + i, "第" + i + "条<img src=\"file://x.png\">");
        }
        // The other user's comment on my post becomes the single unread notice behind the badge.
        api().getAddComment(other, "" + mine, "沙发").blockingFirst();

        XRecyclerView list = openFeed();
        // The feed is newest first, so page one holds the other user's posts 11 down to 2.
        waitFor("the first page", () -> count(list) == 10);
        assertTrue(shows(row(list, 0), "动态11") && shows(row(list, 0), "第11条"));
        View badge = header(list).findViewById(R.id.count);
        waitFor("the unread badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(text(badge)));

        // Scrolling to the end loads the next ten, appended.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the footer loads page two, which adds post 1 and then mine. Mine, the
        // oldest, ends up at index 11.
        frames(2000);
        waitFor("the second page", () -> count(list) == 12);
        assertTrue(shows(row(list, 11), "我的动态"));

        // Liking toggles the icon and the count.
        TextView like = row(list, 1).findViewById(R.id.tv_like);
        // The row is looked up again after each reply instead of reusing like. The count goes from
        // 0 to 1 and back to 0.
        like.performClick();
        waitFor("liked", () -> "1".equals(text(row(list, 1).<TextView>findViewById(R.id.tv_like))));
        like = row(list, 1).findViewById(R.id.tv_like);
        // The drawable's resource id tells the selected icon from the normal one.
        assertEquals(R.mipmap.btn_fabulous_sel, shadowOf(like.getCompoundDrawables()[0]).getCreatedFromResId());
        like.performClick();
        waitFor("unliked", () -> "0".equals(text(row(list, 1).<TextView>findViewById(R.id.tv_like))));
        assertEquals(R.mipmap.btn_fabulous_nor,
                shadowOf(row(list, 1).<TextView>findViewById(R.id.tv_like).getCompoundDrawables()[0]).getCreatedFromResId());

        // My own post: the delete dialog deletes it for everyone.
        row(list, 11).findViewById(R.id.img_del).performClick();
        // The confirmation is the latest dialog, and its button is found by its text.
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(delete, "确定删除这条动态吗？"));
        withText(delete, "删除").performClick();
        // The row disappears (12 to 11), and the post is also gone for the other user on the
        // backend.
        waitFor("my post gone", () -> count(list) == 11);
        assertTrue(moods(other).stream().noneMatch(m -> m.MoodID == mine));

        // Someone else's: a reason must be picked before it is hidden, for me only.
        row(list, 0).findViewById(R.id.img_del).performClick();
        // On another user's post the confirm button starts disabled until a reason is picked.
        // Hiding drops the row (11 to 10), yet the backend still lists the post for its author.
        View hide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertFalse(hide.findViewById(R.id.tv_delete).isEnabled());
        withText(hide, "内容低俗").performClick();
        assertTrue(hide.findViewById(R.id.tv_delete).isEnabled());
        hide.findViewById(R.id.tv_delete).performClick();
        waitFor("the hidden post gone", () -> count(list) == 10);
        assertFalse(shows(row(list, 0), "动态11"));
        assertTrue(moods(other).stream().anyMatch(m -> "动态11".equals(m.Title)));

        // Pulling down reloads the first ten, replacing the list.
        addMood(other, "动态12", "新的");
        list.scrollToPosition(0);
        // Lets the scroll to the top finish, so the drag starts at the list's top.
        frames(1000);
        pull(list);
        waitFor("the refreshed first page", () -> shows(row(list, 0), "动态12"));
        assertEquals(10, count(list));
        assertTrue(shows(row(list, 9), "动态2"));

        // A tap on a post opens it; the header opens the new-post and notice screens.
        row(list, 0).performClick();
        // The started screens are not followed. Each click's Intent is read from the main activity
        // right away.
        assertEquals(CommunityDetailActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header(list).findViewById(R.id.ll_add).performClick();
        assertEquals(AddCommunityActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header(list).findViewById(R.id.rl_dynamic).performClick();
        assertEquals(CommunityDynamicActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A content provider standing in for the media store: every image id is the given file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before the provider is installed. Each query returns one
         * row with this path in the DATA column, whatever the uri, projection or selection.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        // Nothing else is asked of the media store.
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Installs an app that answers the action, as the phone's camera or gallery. */
    private static void install(String action, String scheme) {
        // Registers an activity for the action with the DEFAULT category, which implicit Intent
        // resolution requires, plus a data scheme when one is given. This makes the app's Intents
        // for that action resolve to an installed component.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName app = new ComponentName("com.example.host", "com.example.host." + action);
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(app, filter);
    }

    /** A noisy photo of 1600x1200, as a camera writes it (over Luban's 100 KB threshold). */
    private static byte[] photo() throws IOException {
        // Each pixel gets a random 24-bit colour from a fixed seed of 1. Noise compresses poorly,
        // which keeps the JPEG large, and the seed makes it the same on every run.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) {
                image.setRGB(x, y, random.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newPostWithPhotoAndAlbumImagesShowsInFeed() throws Exception {
        ResponseLogin me = login(RICH_TEL);
        // Grants the runtime permissions, so the screen's permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The capture filter has no data scheme, while the pick filter matches content uris.
        install(MediaStore.ACTION_IMAGE_CAPTURE, null);
        install(Intent.ACTION_PICK, "content");
        XRecyclerView list = openFeed();
        header(list).findViewById(R.id.ll_add).performClick();
        // The header's new-post button starts the add screen from the main activity, so it is
        // followed from there.
        AddCommunityActivity add = (AddCommunityActivity) follow(main);
        add.<EditText>findViewById(R.id.et_title).setText("周末徒步");
        PictureAndTextEditorView editor = add.findViewById(R.id.edit_text);
        editor.setText("山里的风景");
        // Puts the cursor at the end, so the images go after the text.
        editor.setSelection(editor.length());

        // Take a photo: the camera writes it where the app asked.
        add.findViewById(R.id.img_add).performClick();
        // The camera Intent carries the output uri. The test writes the photo there through the
        // content resolver, as a camera app would, then returns RESULT_OK with no data Intent.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] shot = photo();
        try (OutputStream out = add.getContentResolver().openOutputStream(output)) {
            out.write(shot);
        }
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is uploaded and then placed in the editor as one ImageSpan.
        waitFor("the photo inline", () -> editor.getText().getSpans(0, editor.length(), ImageSpan.class).length == 1);

        // Pick one from the album.
        File picked = File.createTempFile("album", ".jpg");
        // Installs the fake provider under the media authority, so the picked content uri resolves
        // to this temp file's path.
        Files.write(picked.toPath(), shot);
        Gallery.path = picked.getPath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        add.findViewById(R.id.img_add).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The provider ignores the uri, so any image id returns the same file.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        waitFor("the album image inline", () -> editor.getText().getSpans(0, editor.length(), ImageSpan.class).length == 2);

        // Each image is stored in the text as an img tag with its uploaded URL, on its own line.
        // The uploads are numbered in order: the photo is 1.jpg and the album image is 2.jpg.
        String img = ApiManage.getImgeUrl() + "/upload/";
        assertEquals("山里的风景\n<img src=\"file://" + img + "1.jpg\">\n<img src=\"file://" + img + "2.jpg\">\n",
                editor.getText().toString());
        // Luban scaled the 1600 px photo down before the upload.
        assertEquals(800, ImageIO.read(new URL(img + "1.jpg")).getWidth());

        // Publishing closes the add screen. A pull to refresh then brings the single post into the
        // feed.
        add.findViewById(R.id.img_title_add).performClick();
        waitFor("the new post screen closed", add::isFinishing);
        pull(list);
        waitFor("the new post in the feed", () -> count(list) == 1);
        View row = row(list, 0);
        assertTrue(shows(row, "周末徒步"));
        // The row shows the content without its image tags. The post's cover is the first uploaded
        // image.
        assertEquals("山里的风景", text(row.findViewById(R.id.tv_content)).trim());
        assertEquals(img + "1.jpg", moods(me.Token).get(0).CoverImg);
        ImageView cover = row.findViewById(R.id.img_cover);
        // The cover loads asynchronously, so the test waits until it has a drawable.
        waitFor("the cover image", () -> cover.getVisibility() == View.VISIBLE && cover.getDrawable() != null);

        // An empty post is refused by the backend and the screen stays.
        header(list).findViewById(R.id.ll_add).performClick();
        // Each new-post click starts a fresh add screen, so following the main activity again
        // yields a new, empty one.
        AddCommunityActivity empty = (AddCommunityActivity) follow(main);
        empty.findViewById(R.id.img_title_add).performClick();
        waitForToast("标题和内容不能都为空");
        assertFalse(empty.isFinishing());
    }

    @Test
    public void postDetailShowsContentLikersAndComments() {
        String other = login(SECOND_TEL).Token;
        String img = ApiManage.getImgeUrl() + "/img/";
        // a picture of the app's own (after file://) and a remote link
        int mood = addMood(other, "看海", "今天的海<img src=\"file://" + img + "intro1.png\">很蓝<img src=\"" + img + "intro2.png\">");
        // The author likes and comments on the post, giving one liker and one comment before the
        // rich user opens it.
        api().getProcessLike(other, "" + mood).blockingFirst();
        api().getAddComment(other, "" + mood, "欢迎来玩").blockingFirst();
        login(RICH_TEL);
        XRecyclerView list = openFeed();
        waitFor("the post", () -> count(list) == 1);
        row(list, 0).performClick();
        Activity detail = follow(main);
        View page = detail.getWindow().getDecorView();
        assertTrue(shows(page, "看海"));
        assertTrue(shows(page, "小红"));
        // The creation time is shown relative to now. A slow run may push a just-made post into
        // minutes or hours, so all three forms pass.
        assertTrue(text(detail.findViewById(R.id.tv_create)).matches("刚刚|\\d+分钟前|\\d+小时前"));
        ViewGroup content = detail.findViewById(R.id.ll_main);
        assertEquals(4, content.getChildCount());
        assertEquals("今天的海", text(content.getChildAt(0)));
        assertEquals("很蓝", text(content.getChildAt(2)));
        assertEquals(img + "intro1.png", ReflectionHelpers.getField(content.getChildAt(1).getTag(), "model"));
        assertEquals(img + "intro2.png", ReflectionHelpers.getField(content.getChildAt(3).getTag(), "model"));
        // Tapping an image opens a full-size dialog with img_show. The test closes it so that
        // later dialog lookups see the right one.
        content.getChildAt(1).performClick();
        Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.isShowing() && big.findViewById(R.id.img_show) != null);
        big.dismiss();

        RecyclerView likers = detail.findViewById(R.id.rec_like);
        RecyclerView comments = detail.findViewById(R.id.rec_comment);
        waitFor("likers and comments", () -> likers.getChildCount() == 1 && shows(comments, "欢迎来玩"));
        // My like raises the count from 1 to 2 and adds a second liker row.
        detail.findViewById(R.id.tv_like).performClick();
        waitFor("my like", () -> "2".equals(text(detail.findViewById(R.id.tv_like))) && likers.getChildCount() == 2);

        // Sending with an empty box is refused on the phone with a toast.
        detail.findViewById(R.id.tv_send).performClick();
        waitForToast("请输入评论内容");
        // Tapping a comment makes mine a reply, its " @name" highlighted.
        comments.getChildAt(0).performClick();
        // The hint names the author of the tapped comment.
        EditText edit = detail.findViewById(R.id.edit_comment);
        assertEquals("回复 小红", edit.getHint().toString());
        edit.setText("谢谢");
        detail.findViewById(R.id.tv_send).performClick();
        // The reply shows my text followed by the target, the comment count goes from 1 to 2, and
        // the box is cleared.
        waitFor("my reply", () -> shows(comments, "谢谢 @小红") && "2".equals(text(detail.findViewById(R.id.tv_communt))));
        assertEquals("", edit.getText().toString());
        Spanned reply = (Spanned) ((TextView) withText(comments, "谢谢 @小红")).getText();
        ForegroundColorSpan[] spans = reply.getSpans(0, reply.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The only coloured span starts at index 2, right after the two characters of my text, so
        // it covers " @小红".
        assertEquals(2, reply.getSpanStart(spans[0]));
    }

    @Test
    public void noticesOpenTheirPostsAndAreMarkedRead() {
        String other = login(SECOND_TEL).Token;
        ResponseLogin me = login(RICH_TEL);
        // Two posts of mine, each commented once by the other user, give two unread notices. The
        // second post gets the newer comment.
        int first = addMood(me.Token, "第一篇", "一");
        int second = addMood(me.Token, "第二篇", "二");
        api().getAddComment(other, "" + first, "不错").blockingFirst();
        api().getAddComment(other, "" + second, "很好").blockingFirst();
        XRecyclerView list = openFeed();
        View badge = header(list).findViewById(R.id.count);
        waitFor("two unread", () -> badge.getVisibility() == View.VISIBLE && "2".equals(text(badge)));

        header(list).findViewById(R.id.rl_dynamic).performClick();
        Activity notices = follow(main);
        RecyclerView rows = notices.findViewById(R.id.recycler_view);
        // Notices are newest first, so the comment on the second post is row 0.
        waitFor("the notices", () -> rows.getChildCount() == 2);
        View row = rows.getChildAt(0);
        assertTrue(shows(row, "收到新评论") && shows(row, "第二篇"));
        assertTrue(shows(rows.getChildAt(1), "第一篇"));
        // img_flag marks an unread notice.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_flag).getVisibility());

        // An unread one is marked read, greyed, and opens its post (loaded by its id).
        row.performClick();
        // Clicking marks the notice read first: the flag disappears and the title turns grey. Only
        // then does the post open.
        waitFor("read", () -> rows.getChildAt(0).findViewById(R.id.img_flag).getVisibility() == View.GONE);
        assertEquals(notices.getResources().getColor(R.color.color_666666),
                rows.getChildAt(0).<TextView>findViewById(R.id.tv_title).getCurrentTextColor());
        // The detail is opened with the post's id, then loads the post and its comment from the
        // backend.
        Activity detail = follow(notices);
        waitFor("the post by id and its comment", () -> shows(detail.getWindow().getDecorView(), "第二篇")
                && shows(detail.getWindow().getDecorView(), "很好"));

        // A read one opens at once.
        rows.getChildAt(0).performClick();
        // No mark-read request comes first here, so the next started activity is read without
        // waiting.
        assertEquals(CommunityDetailActivity.class.getName(),
                shadowOf(notices).getNextStartedActivity().getComponent().getClassName());

        // The app's next start counts one unread notice.
        View again = header(openFeed()).findViewById(R.id.count);
        // openFeed starts a new splash and main screen and reassigns main. The backend kept the
        // first notice read, so one of the two is still unread.
        waitFor("one unread", () -> again.getVisibility() == View.VISIBLE && "1".equals(text(again)));
    }
}
