package com.app.buyi.ui.message;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityConversationBinding;
import com.app.buyi.model.response.ResponseGroupInfo;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.view.abChatView;

import io.rong.imlib.model.Conversation.ConversationType;

import java.util.Locale;

public class ConversationActivity extends BaseActivity<ActivityConversationBinding> {
    /**
     * Group id or user id, depending on mConversationType.
     */
    private String mTargetId;

    //会话类型
    private ConversationType mConversationType;
    private ConversationFragmentEx fragment;
    ChatPressenter chatPressenter = new ChatPressenter();
    /**
     * Starts as an empty object so a tap on the group info button before the fetch returns still
     * has a non-null object to read Name from.
     */
    ResponseGroupInfo responseGroupInfo = new ResponseGroupInfo();
    UserInfo responseFriendInfo = new UserInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Intent data is required. For example, a URI ending in
        // "/conversation/private?targetId=123" gives targetId "123" and the type PRIVATE; valueOf
        // throws for a segment that names no type.
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        // Uppercasing with Locale.US keeps letters such as "i" from changing under a
        // locale-specific case mapping.
        mConversationType = ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        enterFragment(mConversationType, mTargetId);
        // Must run after mConversationType is set, since it picks the icon from it.
        setEnabledNavigation();
        // Every type other than GROUP is treated as a one-to-one chat and looks up personal info.
        if (mConversationType.equals(ConversationType.GROUP)) {
            chatPressenter.getGroupInfoById(mTargetId, new abChatView() {
                @Override
                public void getGroupInfoSuccess(ResponseGroupInfo groupInfo) {
                    responseGroupInfo = groupInfo;
                    setCenterTitle(groupInfo.Name);
                }
            });
        } else {
            chatPressenter.getPersonalInfo(mTargetId, new abChatView() {
                @Override
                public void getUserInfO(UserInfo responseFriendInfo) {
                     ConversationActivity.this.responseFriendInfo = responseFriendInfo;
                     setCenterTitle(responseFriendInfo.NickName);
                }
            });

        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Has ImmersionBar adjust the layout for the soft keyboard so the chat input is not
        // covered.
        mImmersionBar.keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    private void enterFragment(ConversationType mConversationType, String mTargetId) {
        fragment = new ConversationFragmentEx();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, accepting that it may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setEnabledNavigation() {
        if (mConversationType.equals(ConversationType.GROUP)) {
            mBaseBinding.toolBar.setNavigationIcon(R.mipmap.btn_member);
        } else {
            mBaseBinding.toolBar.setNavigationIcon(R.mipmap.btn_people);
        }

        mBaseBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConversationType.equals(ConversationType.GROUP)) {
                    // Passes the group name fetched in onCreate, which is null until that reply
                    // arrives.
                    GroupInfoActivity.startActivty(ConversationActivity.this, mTargetId,responseGroupInfo.Name);
                } else {
                    FriendInfoActivity.startActivity(ConversationActivity.this, mTargetId);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_message_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The menu's back_right item is the way to close this screen, since the navigation
            // icon opens info pages instead.
            case R.id.back_right:
                result = true;
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
