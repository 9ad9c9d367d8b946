/*
 * Shows the signed-in user's profile card and sends taps to related screens. initData styles the
 * card backgrounds, wires click handling and fills the card from cached login data. onStart then
 * asks the presenter for fresh info each time the fragment starts. The result comes back through
 * onPersonalInfo, which also stores it in LoginInfoManage, and an EventBus message tagged
 * update_info triggers the same refresh.
 */
package com.app.buyi.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpFragment;
import com.app.buyi.databinding.FragmentMineBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.MinePresenter;
import com.app.buyi.ui.SplashActivity;
import com.app.buyi.utils.CacheUtils;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.MineView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseMvpFragment<FragmentMineBinding, MineView, MinePresenter> implements View.OnClickListener,MineView {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {



        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.headerLayout, ContextCompat.getColor(mContext, R.color.color_white), DeviceUtil.dipToPx(5));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.activity, ContextCompat.getColor(mContext, R.color.color_white), Color.parseColor("#d4dce1"), DeviceUtil.dipToPx(30));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.operationLayout, ContextCompat.getColor(mContext, R.color.color_white), DeviceUtil.dipToPx(5));
        bindingView.aboutWe.setOnClickListener(this);
        bindingView.walletBalance.setOnClickListener(this);
        bindingView.exit.setOnClickListener(this);
        bindingView.setting.setOnClickListener(this);
        bindingView.activity.setOnClickListener(this);
        bindingView.header.setOnClickListener(this);
        // Fills the card at once from the cached login info, so it is not blank until the
        // presenter answers; a null cached userInfo leaves the views as laid out.
        onPersonalInfo(CacheUtils.getLoginInfoData().userInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes on every start, so returning from UpdateInfoActivity or any other screen shows
        // current data.
        presenter.getPersonalInfo();
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.aboutWe) {
            AboutActivity.startIntent(mContext);
        } else if (v == bindingView.walletBalance) {
            WalletBalanceActivity.startIntent(mContext);
        } else if (v == bindingView.exit) {
            LoginInfoManage.getInstance().deleteLoginInfo();
            Intent intent = new Intent(mContext, SplashActivity.class);
            mContext.startActivity(intent);
            ToastUtils.showToast("退出成功");
            ScreenManager.getScreenManager().popAllActivityExceptOne(SplashActivity.class);
        } else if (v == bindingView.setting) {
            SettingActivity.startIntent(mContext);
        } else if (v == bindingView.activity) {
            MyRecordActivity.startIntent(mContext);
        }else if (v == bindingView.header) {
            UpdateInfoActivity.startIntent(mContext);
        }
    }

    @Override
    public void onPersonalInfo(UserInfo userInfo) {
        // A null result is ignored and the card keeps what it last showed. The location passed to
        // StringUtils.info is province and city joined by a space, and the activity count gets a
        // text suffix.
        if(userInfo != null){
            LoginInfoManage.getInstance().setUserInfo(userInfo);
            GlideApp.with(this).load(ApiManage.getUrl()+userInfo.HeadPortrait).centerCrop().placeholder(R.mipmap.test_header).error(R.mipmap.test_header).into(bindingView.header);
            bindingView.nickName.setText(userInfo.NickName);
            bindingView.info.setText(StringUtils.info(userInfo.Province+" "+userInfo.City,userInfo.Age,userInfo.Gender));
            bindingView.activity.setText(userInfo.PlayCount+"次活动");
            bindingView.balance.setText(userInfo.Balance);
        }
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected boolean isTitle() {
        return true;
    }

    /**
     * Uses the default posting thread mode, in which cancelEventDelivery may be called. It stops
     * lower-priority subscribers from also receiving this update_info message, while messages with
     * other tags pass through untouched.
     */
    @Subscribe
    public void onUpdateInfo(EventBusMessage message){
        if("update_info".equals(message.tag)){
            presenter.getPersonalInfo();
            EventBus.getDefault().cancelEventDelivery(message);
        }
    }
}
