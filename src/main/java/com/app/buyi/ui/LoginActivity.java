package com.app.buyi.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;

import com.app.buyi.BuyiAppContext;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityLoginBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.ResponseSmsCode;
import com.app.buyi.presenter.LoginPresenter;
import com.app.buyi.ui.mine.UpdateInfoActivity;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.LoginView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

public class LoginActivity extends BaseMvpActivity<ActivityLoginBinding, LoginView,LoginPresenter> implements LoginView ,View.OnClickListener{
    private String ssionId = "";
    /** The resend countdown; it ends when the screen is destroyed. */
    private Disposable smsCountdown;

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setEnabledNavigation();
        setCenterTitle("登录");
        setupViews();
    }

    private void setupViews() {
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.headerLayout, ContextCompat.getColor(mActivity,R.color.color_white), DeviceUtil.dipToPx(8f));
        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.getSmsCode, ContextCompat.getColor(mActivity,R.color.color_purple),45);
        bindingView.getSmsCode.setOnClickListener(this);
        bindingView.phone.setInputType(InputType.TYPE_CLASS_PHONE);
        bindingView.smsCode.setInputType(InputType.TYPE_CLASS_PHONE);
        bindingView.nextStep.setOnClickListener(this);
    }


    @Override
    public void loginSuccess(ResponseLogin response) {
        RongIM.connect(response.rongToken, BuyiAppContext.getInstance().getConnectCallback());
        UserInfo userInfo=new UserInfo(""+response.userID,response.userInfo.NickName, Uri.parse(ApiManage.getUrl()+response.userInfo.HeadPortrait));//用户信息
        BuyiAppContext.friendUserInfOMap.put(""+response.userID,userInfo);
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        if(StringUtils.isNullOrEmpty(response.userInfo.HeadPortrait)){
            UpdateInfoActivity.startIntent(mActivity,true);
        }else{
            MainActivity.startMain(this);
            ScreenManager.getScreenManager().popAllActivity();
        }
    }


    @Override
    public void resetSmsState(ResponseSmsCode response) {
        if(response!=null){
            ssionId = response.sessionId;
        }
        smsCountdown = Flowable.intervalRange(0,60,0,1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        DrawViewUilt.setBackgroundRoundCornerColor(bindingView.getSmsCode,
                                ContextCompat.getColor(mActivity,R.color.color_white),ContextCompat.getColor(mActivity,R.color.color_999999),45);
                        bindingView.getSmsCode.setTextColor(ContextCompat.getColor(mActivity,R.color.color_999999));
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        bindingView.getSmsCode.setText("重新发送"+(60-aLong)+"秒");
                    }
                }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                bindingView.getSmsCode.setText("获取验证码");
                DrawViewUilt.setBackgroundRoundCornerColor(bindingView.getSmsCode,
                        ContextCompat.getColor(mActivity,R.color.color_purple),45);
                bindingView.getSmsCode.setTextColor(ContextCompat.getColor(mActivity,R.color.color_white));
            }
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        if (smsCountdown != null) {
            smsCountdown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.getSmsCode && smsCountdown != null && !smsCountdown.isDisposed()) {
            // A code was sent and the countdown still runs: no second code until it ends.
            return;
        }
        if(v==bindingView.getSmsCode){
            String phone=bindingView.phone.getText().toString().trim();
            if(StringUtils.isNullOrEmpty(phone)){
                ToastUtils.showToast("手机号不能为空");
            }else if(phone.length()!=11){
                ToastUtils.showToast("请输入正确的手机号");
            }else{
                getSmsCode(phone);
            }
        }else if(v==bindingView.nextStep){
            String phone=bindingView.phone.getText().toString().trim();
            String smsCode=bindingView.smsCode.getText().toString().trim();
            if(StringUtils.isNullOrEmpty(phone)){
                ToastUtils.showToast("手机号不能为空");
            }else if(phone.length()!=11){
                ToastUtils.showToast("请输入正确的手机号");
            }else if(StringUtils.isNullOrEmpty(smsCode)){
                ToastUtils.showToast("验证码不能为空");
            }else{
               presenter.onLogin(ssionId,phone,smsCode);
            }
        }
    }


    private void getSmsCode(String phone) {
        presenter.onGetSmsCode(phone);
    }
}
