/*
 * Shows a group's member grid and lets the user edit their own nickname in the group and the
 * group's message-notification switch, then saves both when the screen closes. onCreate reads the
 * group id and name from the extras that startActivty puts in, then starts two presenter requests:
 * one fills the grid, the other fills the nickname field and the switch and sets settingsLoaded.
 * Tapping a member opens a friend-info dialog, and choosing to add the member sends a friend
 * request that dismisses the dialog on success. finish pushes the switch state to RongIM and sends
 * the nickname and switch state through the presenter, once per close and only after the settings
 * have arrived.
 */
package com.app.buyi.ui.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.base.adapter.OnItemClickListener;
import com.app.buyi.databinding.ActivityGroupInfoBinding;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.ui.message.adapter.GroupMenmberAdapter;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.view.abChatView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupInfoActivity extends BaseActivity<ActivityGroupInfoBinding> {
    GroupMenmberAdapter groupMenmberAdapter;
    ChatPressenter chatPressenter;
    public String groupId;
    String groupName;
    /**
     * Kept so the friend-request callback can dismiss the dialog opened by the last member tap; it
     * is nulled after dismissal.
     */
    Dialog dialog;
    /**
     * Recomputed from the switch each time finish saves, then handed to RongIM.
     */
    Conversation.ConversationNotificationStatus cns;
    String oldText;
    /** Set when the user's settings for this group have arrived. */
    private boolean settingsLoaded;

    /**
     * The extra keys "groupid" and "groupName" must match the ones onCreate reads back.
     */
    public static void startActivty(Context activty, String groupid, String groupName) {
        Intent intent = new Intent(activty, GroupInfoActivity.class);
        intent.putExtra("groupid", groupid);
        intent.putExtra("groupName", groupName);
        activty.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        groupId = getIntent().getStringExtra("groupid");
        groupName = getIntent().getStringExtra("groupName");
        setCenterTitle("群成员");
        // Members are laid out five per row.
        bindingView.recGroup.setLayoutManager(new GridLayoutManager(this, 5));
        chatPressenter = new ChatPressenter();
        groupMenmberAdapter = new GroupMenmberAdapter();
        bindingView.recGroup.setAdapter(groupMenmberAdapter);
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.recGroup, ContextCompat.getColor(this, R.color.color_white),
                DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.tvDelete, ContextCompat.getColor(this, R.color.color_yellow), ContextCompat.getColor(this, R.color.color_black),
                DeviceUtil.dipToPx(18));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.operationLayout, ContextCompat.getColor(mActivity, R.color.color_white),
                DeviceUtil.dipToPx(8));
        chatPressenter.getGroupMember(groupId, new abChatView() {
            @Override
            public void getContactsSuccess(List<ResponseContacts> result) {
                // Each member's PlayNumber is overwritten with its list index, so the adapter's
                // count starts at 1. For example, the third member gets 2 and is shown as
                // getPlayCount(3).
                for (int i = 0; i < result.size(); i++) {
                    result.get(i).PlayNumber = i;
                }
                groupMenmberAdapter.addAll(result);
            }
        });
        bindingView.groupName.setText(groupName);
        chatPressenter.getGroupSet(groupId, new abChatView() {
            @Override
            public void getGroupSetSuccess(ResponseContacts result) {
                // Until this is true, finish sends nothing, so the empty field and default switch
                // can't overwrite the server's values.
                settingsLoaded = true;
                bindingView.editRemarkName.setText(result.GroupNickName);
                oldText = result.GroupNickName;
                // Only "关闭" turns the switch off. Any other value, including null, leaves it on,
                // which matches the mapping finish uses when writing it back.
                if ("关闭".equals(result.Disturb)) {
                    bindingView.messageCheck.setChecked(false);
                } else {
                    bindingView.messageCheck.setChecked(true);
                }
            }
        });
        groupMenmberAdapter.setOnItemClickListener(new OnItemClickListener<ResponseContacts>() {
            @Override
            public void onClick(ResponseContacts responseContacts, int position) {
                // The user id is turned into a string, and the grid position passes through the
                // dialog to onClickListenerForItem.
                dialog = DialogUtils.createShowFriendInfo(GroupInfoActivity.this, responseContacts.UserID + "", position, onClickListenerForItem);
                dialog.show();
            }
        });
        bindingView.llMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the root layout pulls focus off the nickname field and hides the
                // keyboard. Returning false lets the touch carry on to the views below.
                bindingView.llMain.requestFocus();
                //将软键盘隐藏
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bindingView.editRemarkName.getWindowToken(), 0);
                return false;
            }
        });
    }

    DialogUtils.OnClickListenerForItem<UserInfo> onClickListenerForItem = new DialogUtils.OnClickListenerForItem<UserInfo>() {
        @Override
        public void onClick(UserInfo userInfo, int positon, String type) {
            // Any dialog choice except "action" sends a friend request for that user, with this
            // group's id.
            if (!"action".equals(type)) {
                chatPressenter.getAddFriend(userInfo.UserID + "", groupId, new abChatView() {
                    @Override
                    public void getAcceptSuccess(boolean result) {
                        // The null check covers a dialog already dismissed and cleared by an
                        // earlier response.
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }
                });
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The right-hand menu item closes through finish, so the settings are saved on this path
        // too.
        if (item.getItemId() == R.id.back_right) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        // finish can be reached more than once, from the menu button and the back key. This guard
        // sends the settings only on the first call, and only once they have been loaded.
        if (!this.isFinishing() && settingsLoaded) {
            String remarkName = bindingView.editRemarkName.getText().toString();
            // Checked means do-not-disturb: "开启" with DO_NOT_DISTURB. Unchecked gives "关闭" with
            // NOTIFY.
            String Disturb = "关闭";
            cns = Conversation.ConversationNotificationStatus.NOTIFY;
            if (bindingView.messageCheck.isChecked()) {
                Disturb = "开启";
                cns = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
            }
            // Both callbacks are empty, so a RongIM failure goes unreported and the screen closes
            // anyway.
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId,
                    cns, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                        @Override
                        public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
            chatPressenter.getSetGorup(groupId, remarkName, Disturb);
        }
        // The screen closes whether or not the settings were sent.
        super.finish();
    }
}
