/*
 * Receives WeChat SDK responses delivered by intent, posts the payment outcome on the default
 * EventBus as a message tagged "wxpay", then closes itself. Both onCreate and onNewIntent pass the
 * intent to the shared IWXAPI held in AppConfigManage, with this activity as the handler that gets
 * onResp.
 */
package com.app.buyi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.model.EventBusMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppConfigManage.sIWXAPI.handleIntent(getIntent(),this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent() in step with the newly delivered one.
		setIntent(intent);
		AppConfigManage.sIWXAPI.handleIntent(intent,this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("WXPayEntry", "onPayFinish, errCode = " + resp.errCode);
			int type = resp.getType();
			int result = resp.errCode;
			// Only pay-type responses post a message, and other types just finish. Subscribers can
			// tell success from failure only by the message text.
			if (ConstantsAPI.COMMAND_PAY_BY_WX == type) {
				if (result == BaseResp.ErrCode.ERR_OK){
					EventBusMessage eventBusMessage = new EventBusMessage();
					eventBusMessage.tag = "wxpay";
					eventBusMessage.message = "支付成功";
					EventBus.getDefault().post(eventBusMessage);
				}else{
					EventBusMessage eventBusMessage = new EventBusMessage();
					eventBusMessage.tag = "wxpay";
					eventBusMessage.message = "支付失败";
					EventBus.getDefault().post(eventBusMessage);
				}
			}
		// Runs for every response type, whatever the outcome.
		finish();
	}
}
