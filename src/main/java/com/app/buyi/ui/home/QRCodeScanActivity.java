/*
 * Scans a friend's QR code with the camera and sends the decoded text, together with the play ID
 * from the intent, to the presenter's signByFriend. The camera starts on each onStart once camera
 * permission is granted, stops in onStop, and the scan view is released in onDestroy. The
 * presenter answers through onSignSuccess, which closes the page, or onSignFail, which restarts
 * recognition for another try. Resume, pause and touch events are also forwarded to Bugtags and
 * Umeng analytics.
 */
package com.app.buyi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.app.buyi.R;
import com.app.buyi.databinding.ActivityQrcodeScanBinding;
import com.app.buyi.presenter.QRCodeScanPresenter;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.QRCodeScanView;
import com.bugtags.library.Bugtags;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class QRCodeScanActivity extends MvpActivity<QRCodeScanView, QRCodeScanPresenter>  implements QRCodeScanView, View.OnClickListener, QRCodeView.Delegate {
    private static final String KEY_PLAY_ID = "key_play_id";

    public static void startIntent(Context context, String playId) {
        Intent intent = new Intent(context, QRCodeScanActivity.class);
        intent.putExtra(KEY_PLAY_ID, playId);
        context.startActivity(intent);
    }

    /**
     * Bound by hand with DataBindingUtil because this class extends MvpActivity directly.
     */
    private ActivityQrcodeScanBinding bindingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindingView = DataBindingUtil.setContentView(this, R.layout.activity_qrcode_scan);
        // Read before setupViews; it stays null when the extra is absent and is passed unchanged
        // to signByFriend.
        playId=getIntent().getStringExtra(KEY_PLAY_ID);
        setupViews();
    }



    private void setupViews() {
        setSupportActionBar(bindingView.toolBar);
        bindingView.toolBar.setNavigationIcon(R.mipmap.arrow_left_white);
        bindingView.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        bindingView.scanView.setDelegate(this);
        bindingView.scanQrCode.setOnClickListener(this);
        bindingView.myQrCode.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 获得相机权限后打开摄像头并开始识别
        AndPermission.with(this).permission(Permission.Group.CAMERA).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                bindingView.scanView.startCamera();
                bindingView.scanView.showScanRect();
                bindingView.scanView.startSpot();
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtils.showToast("请开启相机权限重试");
            }
        }).rationale(new Rationale() {
            // After an earlier refusal the toast says why, and the request goes on to ask again.
            @Override
            public void showRationale(Context context, List<String> permissions, RequestExecutor executor) {
                ToastUtils.showToast("请开启相机权限重试");
                executor.execute();
            }
        }).start();
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop so the camera is freed whenever the page leaves the screen;
        // onStart opens it again.
        bindingView.scanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Every touch is reported to Bugtags before normal dispatch, and the normal result is returned
     * unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.myQrCode) {
            QRCodeActivity.startIntent(this);
        }
    }

    @Override
    @NonNull
    public QRCodeScanPresenter createPresenter() {
        return new QRCodeScanPresenter();
    }

    @Override
    protected void onDestroy() {
        // Releases the scan view before the activity itself is torn down.
        bindingView.scanView.onDestroy();
        super.onDestroy();
    }

    private String playId;

    /**
     * Each decoded result first gives 200 ms of vibration as feedback, then goes to the presenter
     * with playId.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        presenter.signByFriend(playId,result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.showToast("打开相机出错");
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds; the call needs the VIBRATE permission in the manifest.
        vibrator.vibrate(200);
    }

    @Override
    public void onSignSuccess() {
        finish();
    }

    @Override
    public void onSignFail() {
        // Restarts recognition so the user can point the camera at a code again without leaving
        // the page.
        bindingView.scanView.startSpot();
    }
}
