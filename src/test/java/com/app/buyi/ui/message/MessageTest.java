package com.app.buyi.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;

import com.app.buyi.AppTestBase;
import com.app.buyi.R;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.rest.ChatRestApi;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.ui.SplashActivity;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 12: the messages tab, contacts, conversations, friend and group info. */
public class MessageTest extends AppTestBase {
    private static final String FOURTH_TEL = "13800000004";
    private static final String GROUP = "周六下午场";

    /** A fourth user whose balance covers the fee. */
    @Override
    protected JsonObject seed() throws IOException {
        // Copies the first seeded user with deepCopy, so changing Tel and NickName leaves the
        // original entry unchanged.
        JsonObject seed = super.seed();
        JsonObject user = seed.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        user.addProperty("Tel", FOURTH_TEL);
        user.addProperty("NickName", "小刚");
        seed.getAsJsonArray("users").add(user);
        return seed;
    }

    @Test
    public void messagesTabListsOpenedConversationsAndLeadsToContacts() {
        // The second user sends a request to user "1", and the RICH_TEL login accepts user "2", so
        // 小红 is a friend.
        request(login(SECOND_TEL).Token, "1");
        login(RICH_TEL);
        accept(token(), "2");
        MainActivity main = openMessages();
        // No conversation has been opened yet, so the list shows its empty text and the unread
        // badge is hidden.
        assertTrue(shows(main.findViewById(R.id.conversation_list), "暂无会话"));
        assertEquals(View.GONE, main.findViewById(R.id.img_read_message).getVisibility());

        main.findViewById(R.id.contacts).performClick();
        Activity contacts = follow(main);
        assertTrue(contacts instanceof ContactsActivity);
        clickRow(contacts, R.id.rec_friend, "小红");
        assertTrue(followRong(contacts) instanceof ConversationActivity);

        // Pausing and resuming the main screen must bring the newly opened conversation into its
        // list.
        reenter(main);
        assertTrue(shows(main.findViewById(R.id.conversation_list), "小红"));
    }

    @Test
    public void contactsAcceptIgnoreAndOpenConversations() {
        // Three users request user "1", and both the second user and RICH_TEL sign up, so three
        // requests and the play's group are listed.
        signUp(login(SECOND_TEL).Token);
        request(token(), "1");
        request(login(POOR_TEL).Token, "1");
        request(login(FOURTH_TEL).Token, "1");
        signUp(login(RICH_TEL).Token);
        ContactsActivity contacts = openContacts();
        waitFor("requests", () -> titles(contacts, R.id.rec_friend_request).size() == 3
                && titles(contacts, R.id.rec_group).contains(GROUP));

        // The dialog: profile and source; "同意" moves the row to friends.
        clickRow(contacts, R.id.rec_friend_request, "小红");
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("profile", () -> shows(dialog.getWindow().getDecorView(), "来源 " + GROUP));
        assertTrue(shows(dialog.getWindow().getDecorView(), "小红"));
        // tv_yellow accepts; tv_white further on ignores.
        dialog.findViewById(R.id.tv_yellow).performClick();
        waitFor("accepted", () -> titles(contacts, R.id.rec_friend).contains("小红") && !dialog.isShowing());
        assertFalse(titles(contacts, R.id.rec_friend_request).contains("小红"));

        // "忽略" drops the request and reloads.
        clickRow(contacts, R.id.rec_friend_request, "阿杰");
        Dialog ignore = ShadowDialog.getLatestDialog();
        waitFor("profile", () -> shows(ignore.getWindow().getDecorView(), "阿杰"));
        ignore.findViewById(R.id.tv_white).performClick();
        waitFor("ignored", () -> !titles(contacts, R.id.rec_friend_request).contains("阿杰")
                && titles(contacts, R.id.rec_friend).contains("小红") && !ignore.isShowing());

        // The row's accept button accepts at once.
        waitFor("row 小刚", () -> shows(contacts.findViewById(R.id.rec_friend_request), "小刚"));
        row(contacts, R.id.rec_friend_request, "小刚").findViewById(R.id.tv_accept).performClick();
        waitFor("accepted at once", () -> titles(contacts, R.id.rec_friend).contains("小刚")
                && titles(contacts, R.id.rec_friend_request).isEmpty());

        clickRow(contacts, R.id.rec_friend, "小红");
        // The private conversation targets user 2 and the group conversation targets group 1. The
        // title parameter is stripped before comparing.
        assertEquals("rong://com.app.buyi/conversation/private?targetId=2", conversationOpened(contacts));
        clickRow(contacts, R.id.rec_group, GROUP);
        assertEquals("rong://com.app.buyi/conversation/group?targetId=1", conversationOpened(contacts));
    }

    @Test
    public void conversationTitlesAndNavigation() {
        signUp(login(SECOND_TEL).Token);
        request(token(), "1");
        signUp(login(RICH_TEL).Token);
        accept(token(), "2");
        ContactsActivity contacts = openContacts();

        Activity chat = openFromContacts(contacts, R.id.rec_friend, "小红");
        // The chat shows the conversation type and target, with no messages yet.
        assertTrue(shows(chat.getWindow().getDecorView(), "私聊：2\n暂无消息"));
        clickNavigation(chat);
        assertTrue(follow(chat) instanceof FriendInfoActivity);
        // The back_right menu item finishes the chat.
        shadowOf(chat).clickMenuItem(R.id.back_right);
        assertTrue(chat.isFinishing());

        Activity group = openFromContacts(contacts, R.id.rec_group, GROUP);
        clickNavigation(group);
        Activity info = follow(group);
        assertTrue(info instanceof GroupInfoActivity);
        assertEquals(GROUP, text(info.findViewById(R.id.group_name)));
    }

    @Test
    public void friendInfoSavesRemarkAndDeletes() {
        request(login(SECOND_TEL).Token, "1");
        request(login(FOURTH_TEL).Token, "1");
        login(RICH_TEL);
        accept(token(), "2");
        accept(token(), "4");
        ContactsActivity contacts = openContacts();
        Activity chat = openFromContacts(contacts, R.id.rec_friend, "小红");
        clickNavigation(chat);
        Activity info = follow(chat);
        waitFor("profile", () -> shows(info.findViewById(R.id.nick_name), "小红"));
        // The friend has no plays and no remark yet.
        assertTrue(shows(info.findViewById(R.id.activity), "0次活动"));
        assertEquals("", text(info.findViewById(R.id.edit_remark_name)));
        ((EditText) info.findViewById(R.id.edit_remark_name)).setText("红红");
        // back_right saves the remark and finishes the screen, and settle lets the save complete.
        // leaveBeforeItLoads then checks that an info screen left before loading overwrites
        // nothing.
        shadowOf(info).clickMenuItem(R.id.back_right);
        assertTrue(info.isFinishing());
        settle();
        leaveBeforeItLoads(chat);

        clickNavigation(chat);
        Activity again = follow(chat);
        // The reopened screen shows the saved remark. Deleting finishes it, and a fresh contacts
        // screen lists only 小刚.
        waitFor("remark", () -> text(again.findViewById(R.id.edit_remark_name)).equals("红红"));
        again.findViewById(R.id.tv_delete).performClick();
        waitFor("deleted", again::isFinishing);
        settle();
        ContactsActivity reloaded = start(ContactsActivity.class);
        waitFor("friends", () -> titles(reloaded, R.id.rec_friend).equals(Arrays.asList("小刚")));
    }

    @Test
    public void groupInfoMembersCardsAndSettings() {
        signUp(login(SECOND_TEL).Token);
        // The second user, the fourth user and RICH_TEL all sign up, giving three members. The
        // accepted request makes RICH_TEL a friend of the fourth user only.
        String fourth = login(FOURTH_TEL).Token;
        signUp(fourth);
        request(fourth, "1");
        signUp(login(RICH_TEL).Token);
        accept(token(), "4");
        ContactsActivity contacts = openContacts();
        Activity group = openFromContacts(contacts, R.id.rec_group, GROUP);
        clickNavigation(group);
        Activity info = follow(group);
        // Waits for all three members and for the remark field to show the user's own name.
        waitFor("members", () -> titles(info, R.id.rec_group).size() == 3
                && text(info.findViewById(R.id.edit_remark_name)).equals("小明"));
        assertEquals("03", text(row(info, R.id.rec_group, "小明").findViewById(R.id.count)));
        assertEquals("01", text(row(info, R.id.rec_group, "小红").findViewById(R.id.count)));
        assertFalse(((CompoundButton) info.findViewById(R.id.message_check)).isChecked());

        // One card for each friend state: self, already a friend, and a stranger who can be added.
        assertEquals("自己", memberCard(info, "小明"));
        assertEquals("已是好友", memberCard(info, "小刚"));
        assertEquals("添加好友", memberCard(info, "小红"));
        Dialog card = ShadowDialog.getLatestDialog();
        // Sending the request closes the card; reopening it shows the pending label.
        card.findViewById(R.id.tv_yellow).performClick();
        waitFor("request sent", () -> !card.isShowing());
        assertEquals("已发送好友请求，等待验证", memberCard(info, "小红"));

        ((EditText) info.findViewById(R.id.edit_remark_name)).setText("明明");
        ((CompoundButton) info.findViewById(R.id.message_check)).setChecked(true);
        shadowOf(info).clickMenuItem(R.id.back_right);
        assertTrue(info.isFinishing());
        settle();
        leaveBeforeItLoads(group);
        clickNavigation(group);
        Activity again = follow(group);
        // After leaving and reopening, the member row, the remark field and the message switch all
        // show the saved settings.
        waitFor("settings", () -> titles(again, R.id.rec_group).contains("明明")
                && text(again.findViewById(R.id.edit_remark_name)).equals("明明")
                && ((CompoundButton) again.findViewById(R.id.message_check)).isChecked());
    }

    // ---- helpers ----

    /** The stored login's Token. */
    private static String token() {
        // Reads the token of whichever login was stored last.
        return LoginInfoManage.getInstance().getLoginInfo().Token;
    }

    /** A paid sign-up for tomorrow's play through the app's own service. */
    private static void signUp(String token) {
        Map<String, String> map = new HashMap<>();
        map.put("Amount", "50.00");
        map.put("City", "上海市");
        map.put("InvitationUserID", "");
        map.put("Latitude", "31.23");
        map.put("Longitude", "121.47");
        map.put("PayMethod", "1");
        map.put("PlayLevel", "1");
        map.put("PlayTime", playDate());
        map.put("Token", token);
        map.put("UserSite", "");
        BaseResponse<?> r = PlayRestApi.Builder.getPlayService().signUp(token, map).blockingFirst();
        // Fails with the server's message unless the code is "1".
        assertEquals(r.message, "1", r.code);
    }

    private static void request(String token, String userId) {
        // Sends a friend request from the token's user to userId, and fails with the server's
        // message unless the code is "1".
        BaseResponse<?> r = ChatRestApi.Builder.getChatService().getAddFriend(token, token, "1", userId, "").blockingFirst();
        assertEquals(r.message, "1", r.code);
    }

    private static void accept(String token, String userId) {
        // Accepts userId's request for the token's user, with the same check on code "1".
        BaseResponse<?> r = ChatRestApi.Builder.getChatService().acceptRequest(token, userId, "").blockingFirst();
        assertEquals(r.message, "1", r.code);
    }

    private MainActivity openMessages() {
        MainActivity main = (MainActivity) follow(start(SplashActivity.class));
        // Taps the messages tab; the main activity must then report selection 0.
        main.findViewById(R.id.img_tab_message).performClick();
        settle();
        assertEquals(0, main.getSelect());
        return main;
    }

    private ContactsActivity openContacts() {
        MainActivity main = openMessages();
        main.findViewById(R.id.contacts).performClick();
        return (ContactsActivity) follow(main);
    }

    /** Taps a contacts row and opens the conversation it asks for, once its title has loaded. */
    private Activity openFromContacts(Activity contacts, int list, String title) {
        clickRow(contacts, list, title);
        Activity chat = followRong(contacts);
        // A group conversation is titled with the play's name, and a private one with the friend's
        // name. Waiting for the title means the conversation has finished loading.
        String expected = list == R.id.rec_group ? GROUP : title;
        waitFor("title", () -> text(chat.findViewById(R.id.tool_bar_title)).equals(expected));
        return chat;
    }

    /** Starts the rong:// VIEW intent the activity fired, resolved through the manifest as the system would. */
    private Activity followRong(Activity from) {
        // The intent names no class. resolveActivity finds the manifest activity for it, and
        // setting that class lets followIntent start it; if nothing resolves, info is null.
        Intent next = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(next, 0);
        next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return followIntent(next);
    }

    /** The conversation the activity asked for last, without its title. */
    private static String conversationOpened(Activity from) {
        // Drops "&title=" and everything after it, keeping the conversation type and targetId.
        return shadowOf(from).getNextStartedActivity().getData().toString().replaceAll("&title=.*", "");
    }

    /** Opens the chat's info screen and leaves it before its requests have gone out: nothing may be saved. */
    private void leaveBeforeItLoads(Activity chat) {
        // Every io scheduler is swapped for a TestScheduler, so the info screen's io work is
        // queued instead of run while the screen opens and is left. reset in finally restores the
        // schedulers even if a click throws. The held work then runs after the screen has
        // finished.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> held);
        try {
            clickNavigation(chat);
            shadowOf(follow(chat)).clickMenuItem(R.id.back_right);
        } finally {
            RxJavaPlugins.reset();
        }
        held.triggerActions();
        settle();
    }

    /** Pauses and resumes the screen, as coming back to it does. */
    private void reenter(Activity activity) {
        // Pause and then resume through the instrumentation, in that order.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    private static void clickNavigation(Activity activity) {
        // The navigation icon is the first ImageButton among the toolbar's children.
        ViewGroup toolbar = activity.findViewById(R.id.tool_bar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no navigation icon");
    }

    /** Opens a member's card and returns its button's text once the friend state is known. */
    private String memberCard(Activity info, String name) {
        row(info, R.id.rec_group, name).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        View button = card.findViewById(R.id.tv_yellow);
        // Waits until the card shows the name and the button no longer reads "同意".
        waitFor("card of " + name, () -> shows(card.getWindow().getDecorView(), name)
                && !text(button).equals("同意"));
        settle();
        return text(button);
    }

    private void clickRow(Activity activity, int list, String title) {
        waitFor("row " + title, () -> titles(activity, list).contains(title));
        // The click goes to the row's layout_main, not to the row itself.
        row(activity, list, title).findViewById(R.id.layout_main).performClick();
        settle();
    }

    /** The shown row of the list that shows this title. */
    private static View row(Activity activity, int list, String title) {
        RecyclerView rec = activity.findViewById(list);
        // Only bound rows are searched, and the first match is returned.
        for (int i = 0; i < rec.getChildCount(); i++) {
            if (shows(rec.getChildAt(i), title)) {
                return rec.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The titles the list shows (contacts rows' tv_title, members' nick_name). */
    private static List<String> titles(Activity activity, int list) {
        RecyclerView rec = activity.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rec.getChildCount(); i++) {
            // Contact rows carry tv_title and member rows carry nick_name. If a row has neither,
            // text is given null.
            View title = rec.getChildAt(i).findViewById(R.id.tv_title);
            if (title == null) {
                title = rec.getChildAt(i).findViewById(R.id.nick_name);
            }
            out.add(text(title));
        }
        return out;
    }
}
