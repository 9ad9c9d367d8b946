/*
 * Shows one friend's profile, loaded by the userId extra, with an editable remark name. The fetch
 * callback marks the info as loaded and fills the views. The overridden finish later sends the
 * edited remark only when that flag is set. The delete button closes the screen only after the
 * server confirms, which also passes through finish. Touching the main layout takes focus off the
 * remark field and hides the keyboard.
 */
package com.app.buyi.ui.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseActivity;
import com.app.buyi.databinding.ActivityFriendInfoBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.ResponseFriendInfo;
import com.app.buyi.presenter.ChatPressenter;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.view.abChatView;

public class FriendInfoActivity extends BaseActivity<ActivityFriendInfoBinding> {
    /**
     * Friend's user id from the launch intent; used for the fetch, the delete and the remark
     * update.
     */
    public String userId;
    ChatPressenter chatPressenter;
    /** Set when the friend's info, with the remark name, has arrived. */
    private boolean infoLoaded;

    /**
     * Only launcher that supplies the "userId" extra read in onCreate.
     */
    public static void startActivity(Context context, String userId) {
        Intent intent = new Intent(context, FriendInfoActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        userId = getIntent().getStringExtra("userId");
        // Round-cornered backgrounds with radii given in dp and converted to pixels; the activity
        // count and delete button also get a border color.
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.headerLayout, ContextCompat.getColor(this, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.activity, ContextCompat.getColor(this, R.color.color_white),
                Color.parseColor("#d4dce1"),
                DeviceUtil.dipToPx(30));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.ortherLayout, ContextCompat.getColor(this, R.color.color_white), DeviceUtil.dipToPx(8));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.tvDelete, ContextCompat.getColor(this, R.color.color_yellow), ContextCompat.getColor(this, R.color.color_black), DeviceUtil.dipToPx(18));
        chatPressenter = new ChatPressenter();
        // The reply is asynchronous; infoLoaded is set before setData so finish knows the remark
        // field now holds the server value, not an empty default.
        chatPressenter.getFriendInfoById(userId, new abChatView() {
            @Override
            public void getFriendInfoSuccess(ResponseFriendInfo userInfo) {
                infoLoaded = true;
                setData(userInfo);
            }
        });

        // Nothing closes on tap; finish runs only once the server reports the deletion.
        bindingView.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatPressenter.deleteFriend(userId, new abChatView() {
                    @Override
                    public void deleteFriendSuccess(boolean success) {
                        finish();
                    }
                });
            }
        });

        setCenterTitle("个人资料");
        // Returning false leaves the touch to be handled by other views as usual; moving focus to
        // the main layout stops the remark field from keeping the cursor.
        bindingView.lllMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bindingView.lllMain.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(bindingView.editRemarkName.getWindowToken(), 0);
                return false;
            }
        });
    }

    /**
     * Fills all profile views from the server reply.
     */
    public void setData(ResponseFriendInfo responseFriendInfo) {
        // HeadPortrait is appended to the API base URL; test_header shows while loading and on
        // failure.
        GlideApp.with(this).load(ApiManage.getUrl() + responseFriendInfo.HeadPortrait).placeholder(R.mipmap.test_header).centerCrop().error(R.mipmap.test_header).into(bindingView.header);
        bindingView.nickName.setText(responseFriendInfo.NickName);
        // Province and city are joined with a space and formatted together with age and gender by
        // StringUtils.info.
        bindingView.info.setText(StringUtils.info(responseFriendInfo.Province + " " + responseFriendInfo.City, responseFriendInfo.Age, responseFriendInfo.Gender));

        // For example, a PlayCount of 3 shows "3次活动".
        bindingView.activity.setText(responseFriendInfo.PlayCount + "次活动");
        // This is the value finish sends back unless the user edits it.
        bindingView.editRemarkName.setText(responseFriendInfo.RemarkName);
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
            // Closes through the overridden finish, so the remark is saved here too.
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

    /**
     * Every way out (back menu, delete, system back) sends the remark name, once the friend's info
     * has filled it in. No result is awaited and the activity closes right away.
     */
    @Override
    public void finish() {
        // Read before super.finish, while the view is still in place.
        String remarkName = bindingView.editRemarkName.getText().toString();
        if (infoLoaded) {
            chatPressenter.getSetFriend(userId, remarkName);
        }
        super.finish();
    }
}
