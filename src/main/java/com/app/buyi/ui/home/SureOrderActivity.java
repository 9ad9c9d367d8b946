/*
 * Shows the amount of an event order and takes payment through WeChat or Alipay. A tap on a
 * payment button writes a method code ("1" for Alipay, "2" for WeChat) into the order passed in by
 * startIntent and asks the presenter to sign up. The presenter answers through onSignUp, which
 * reads that same code to decide how to decode the server body. Alipay runs on a worker thread and
 * posts its result map to mHandler. The WeChat outcome arrives later as an EventBus message in
 * onPayResult, and each success path hands off to ScreenManager with MainActivity as the screen to
 * keep.
 */
package com.app.buyi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivitySureOrderBinding;
import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.manage.ScreenManager;
import com.app.buyi.model.AlipayResult;
import com.app.buyi.model.EventBusMessage;
import com.app.buyi.model.JoinEventInfo;
import com.app.buyi.model.WXPayBean;
import com.app.buyi.model.response.ResponseSignUp;
import com.app.buyi.presenter.SureOrderPresenter;
import com.app.buyi.ui.MainActivity;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.SureOrderView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 确认订单
 */
public class SureOrderActivity extends BaseMvpActivity<ActivitySureOrderBinding, SureOrderView, SureOrderPresenter> implements SureOrderView, View.OnClickListener {
    /**
     * Extra key shared by startIntent, which writes the order, and setupViews, which reads it back
     * as a Serializable.
     */
    private static final String KEY_DATA = "key_data";
    /**
     * Order being paid; its payMethod is overwritten on every button tap and read back in
     * onSignUp, so a tap must precede the presenter reply.
     */
    private JoinEventInfo data;
    /**
     * The only message code mHandler acts on; any other what value falls to the empty default
     * branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so toasts and screen changes below run on the UI thread even though the payment call
     * runs elsewhere.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2 in sendAlipay; the cast is unchecked.
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付成功");
                        ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Only entry point that supplies KEY_DATA; the order must be Serializable because setupViews
     * reads it with getSerializableExtra.
     */
    public static void startIntent(Context context, JoinEventInfo data) {
        Intent intent = new Intent(context, SureOrderActivity.class);
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order);
        setEnabledNavigation();
        setCenterTitle("确认订单");
        setupViews();
    }

    private void setupViews() {
        // Requires launch through startIntent: data is dereferenced on the next line, so a missing
        // extra fails here.
        data = (JoinEventInfo) getIntent().getSerializableExtra(KEY_DATA);
        bindingView.money.setText("¥\t\t" + data.money);
        bindingView.wxPay.setOnClickListener(this);
        bindingView.alipay.setOnClickListener(this);
    }

    @Override
    public void onSignUp(ResponseSignUp responseSignUp) {
        // A null reply or an empty body skips the payment SDKs entirely and is handled like a
        // finished payment.
        if (responseSignUp == null || StringUtils.isNullOrEmpty(responseSignUp.htmlBody)) {
            ToastUtils.showToast("支付成功");
            ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            return;
        }
        // Any payMethod other than "1" or "2" leaves the screen unchanged.
        if ("1".equals(data.payMethod)) {
            sendAlipay(responseSignUp.htmlBody);
        } else if ("2".equals(data.payMethod)) {
            // For WeChat the body is JSON holding the prepay fields; for Alipay the body is passed
            // on as the order string itself.
            WXPayBean wxPayBean = new Gson().fromJson(responseSignUp.htmlBody, WXPayBean.class);
            sendWXPay(wxPayBean);
        }
    }

    @NonNull
    @Override
    public SureOrderPresenter createPresenter() {
        return new SureOrderPresenter();
    }

    @Override
    public void onClick(View v) {
        if (v == bindingView.wxPay) {
            // WeChat is offered only when its app is installed and reports an API level at or
            // above the pay minimum; Alipay has no such check before signing up.
            if (AppConfigManage.sIWXAPI.isWXAppInstalled() && AppConfigManage.sIWXAPI.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                data.payMethod = "2";
                presenter.signUp(data);
            } else {
                ToastUtils.showToast("请安装微信客户端");
            }
        } else if (v == bindingView.alipay) {
            data.payMethod = "1";
            presenter.signUp(data);
        }
    }

    /**
     * Copies the server's prepay fields one to one into a PayReq; sendReq returns at once and the
     * result comes back through onPayResult.
     */
    private void sendWXPay(WXPayBean wxPayBean) {
        PayReq request = new PayReq();
        request.appId = wxPayBean.appid;
        request.partnerId = wxPayBean.partnerid;
        request.prepayId = wxPayBean.prepayid;
        request.packageValue = wxPayBean.packageX;
        request.nonceStr = wxPayBean.noncestr;
        request.timeStamp = wxPayBean.timestamp;
        request.sign = wxPayBean.sign;
        AppConfigManage.sIWXAPI.sendReq(request);
    }

    @Subscribe
    public void onPayResult(EventBusMessage message) {
        // Only messages tagged "wxpay" are handled; the toast shows whatever text arrived, but the
        // screen change needs the exact success text.
        if ("wxpay".equals(message.tag)) {
            ToastUtils.showToast(message.message);
            if ("支付成功".equals(message.message)) {
                ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
            }
        }
    }

    /**
     * 支付宝付款
     *
     * @param orderInfo
     */
    private void sendAlipay(final String orderInfo) {
        /**
         * 业务调用
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on
                // payThread.
                PayTask alipay = new PayTask(SureOrderActivity.this.mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // The result is wrapped in a Message and posted to mHandler so the UI work happens
                // on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
