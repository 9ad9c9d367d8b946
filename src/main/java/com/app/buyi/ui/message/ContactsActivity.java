/*
 * Lists friend requests, friends and groups in three RecyclerViews, each with its own
 * ContactsAdapter built with a type string. One shared listener, onClickContacts, branches on that
 * type: friends and groups open RongIM chats, and a request opens a dialog. The dialog buttons
 * report to onClickListenerForItem, which accepts the request or ignores it. dialog and checkId
 * are shared state: a request tap sets them, and the dialog callbacks read and clear them, so a
 * request tap must come before any dialog action.
 */
package com.app.buyi.ui.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityContactsBinding;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.ui.message.adapter.ContactsAdapter;
import com.app.buyi.utils.DialogUtils;
import com.app.buyi.view.abChatView;

import io.rong.imkit.RongIM;

import java.util.List;

public class ContactsActivity extends BaseActivity<ActivityContactsBinding> {
    /**
     * Dialog for the request last tapped; both dialog actions dismiss it and set it back to null
     * once the server replies.
     */
    Dialog dialog;
    ChatPressenter chatPressenter = new ChatPressenter();
    ContactsAdapter frAadpter;
    ContactsAdapter fAdapter;
    ContactsAdapter gAdapter;
    /**
     * Record ID of the tapped request (its ID field, not its UserID), used only by the ignore
     * action.
     */
    String checkId;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ContactsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mBaseBinding.toolBar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        mBaseBinding.toolBarTitle.setTextColor(getResources().getColor(R.color.color_white));
        mImmersionBar.statusBarDarkFont(false).init();
        setCenterTitle("通讯录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        // The type strings here match the values onClickContacts compares against.
        frAadpter = new ContactsAdapter("friendRequest");
        fAdapter = new ContactsAdapter("friend");
        gAdapter = new ContactsAdapter("group");
        gAdapter.setOnClickContacts(onClickContacts);
        fAdapter.setOnClickContacts(onClickContacts);
        frAadpter.setOnClickContacts(onClickContacts);
        LinearLayoutManager friendRequestLayoutManager = new LinearLayoutManager(this);
        friendRequestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // LinearLayoutManager is vertical by default, so all three lists scroll vertically even
        // though only the first manager is set explicitly.
        LinearLayoutManager fAdapterLayoutManager = new LinearLayoutManager(this);
        friendRequestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager gAdapterLayoutManager = new LinearLayoutManager(this);
        friendRequestLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindingView.recFriendRequest.setLayoutManager(friendRequestLayoutManager);
        bindingView.recFriend.setLayoutManager(fAdapterLayoutManager);
        bindingView.recGroup.setLayoutManager(gAdapterLayoutManager);
        // Each list gets its own divider instance from createDiver.
        bindingView.recFriendRequest.addItemDecoration(createDiver());
        bindingView.recFriend.addItemDecoration(createDiver());
        bindingView.recGroup.addItemDecoration(createDiver());
        bindingView.recFriendRequest.setAdapter(frAadpter);
        bindingView.recFriend.setAdapter(fAdapter);
        bindingView.recGroup.setAdapter(gAdapter);
        // Loading starts once the adapters are attached, so results can be shown as soon as they
        // arrive.
        getData();
        setEnabledNavigation();
    }

    /**
     * Vertical divider drawn with the diver drawable between rows.
     */
    private DividerItemDecoration createDiver() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.diver));
        return dividerItemDecoration;
    }

    /**
     * Clears all three adapters before requesting, so a repeat call (after an ignore) rebuilds the
     * lists rather than appending duplicates. The three requests are independent and each fills
     * only its own adapter, in whatever order the replies come.
     */
    public void getData() {
        frAadpter.clear();
        fAdapter.clear();
        gAdapter.clear();
        chatPressenter.getFriendRequest(new abChatView() {
            @Override
            public void getContactsSuccess(List<ResponseContacts> responseFriendRequest) {
                frAadpter.addAll(responseFriendRequest);
            }
        });
        chatPressenter.getFriendList(new abChatView() {
            @Override
            public void getContactsSuccess(List<ResponseContacts> friends) {
                fAdapter.addAll(friends);
            }
        });

        chatPressenter.getGroupList(new abChatView() {
            @Override
            public void getContactsSuccess(List<ResponseContacts> groups) {
                gAdapter.addAll(groups);
            }
        });

    }

    /**
     * Single click handler for all three adapters; the type argument says which list or action the
     * tap came from.
     */
    public ContactsAdapter.OnClickContacts<ResponseContacts> onClickContacts = new ContactsAdapter.OnClickContacts<ResponseContacts>() {

        @Override
        public void onClick(ResponseContacts responseContacts, int position, String type) {
            if ("friendRequest".equals(type)) {
                // The dialog receives the requester's UserID as a string, the request source and
                // the row position, and reports its buttons back to onClickListenerForItem with
                // that same position.
                dialog = DialogUtils.createAddFriend(ContactsActivity.this, responseContacts.UserID
                        + "", responseContacts.Source, position, onClickListenerForItem);
                dialog.show();
                checkId = responseContacts.ID + "";
            } else if ("friend".equals(type)) {
                RongIM.getInstance().startPrivateChat(ContactsActivity.this, responseContacts.FriendUserID + "", responseContacts.Name);
            } else if ("group".equals(type)) {
                RongIM.getInstance().startGroupChat(ContactsActivity.this, responseContacts.GroupID + "", responseContacts.GroupNickName);
            } else if ("friendaccept".equals(type)) {
                chatPressenter.getAcceptRequest(responseContacts.UserID + "", new abChatView() {
                    @Override
                    public void getAcceptSuccess(boolean success) {
                        fAdapter.add(responseContacts);
                        frAadpter.remove(position);
                    }

                });
            }
        }
    };

    public DialogUtils.OnClickListenerForItem<UserInfo> onClickListenerForItem = new DialogUtils.OnClickListenerForItem<UserInfo>() {
        @Override
        public void onClick(UserInfo userInfo, int position, String type) {

            if ("tongyi".equals(type)) {
                // Accept uses the UserID the dialog reports and moves the row at position from the
                // request list to the friends list before closing the dialog.
                chatPressenter.getAcceptRequest(userInfo.UserID + "", new abChatView() {
                    @Override
                    public void getAcceptSuccess(boolean success) {
                        fAdapter.add(frAadpter.getItem(position));
                        frAadpter.remove(position);
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    }

                });
            } else if ("hulue".equals(type)) {
                // Ignore deletes by checkId, then reloads all three lists instead of removing just
                // the one row.
                chatPressenter.getRemoveFrinendRequest(checkId, new abChatView() {
                    @Override
                    public void getAcceptSuccess(boolean success) {
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                        getData();
                    }
                });
            }
        }
    };


    /**
     * Replaces the base toolbar navigation with a white left arrow that closes this screen.
     */
    @Override
    public void setEnabledNavigation() {
        mBaseBinding.toolBar.setNavigationIcon(R.mipmap.arrow_left_white);
        mBaseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
