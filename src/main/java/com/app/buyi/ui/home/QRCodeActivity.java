/*
 * Shows the logged-in user's avatar, nickname and a QR code that encodes the numeric user ID as
 * text. The code image is built on an RxJava io thread and set on the main thread, and the scan
 * button just closes this page. With no user info only an error toast appears and none of the
 * views are filled.
 */
package com.app.buyi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.app.buyi.GlideApp;
import com.app.buyi.R;
import com.app.buyi.base.BaseMvpActivity;
import com.app.buyi.databinding.ActivityQrCodeBinding;
import com.app.buyi.manage.ApiManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.presenter.QRCodePresenter;
import com.app.buyi.utils.DeviceUtil;
import com.app.buyi.utils.DrawViewUilt;
import com.app.buyi.utils.ToastUtils;
import com.app.buyi.view.QRCodeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class QRCodeActivity extends BaseMvpActivity<ActivityQrCodeBinding, QRCodeView, QRCodePresenter> implements QRCodeView, View.OnClickListener {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, QRCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    @NonNull
    public QRCodePresenter createPresenter() {
        return new QRCodePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setEnabledNavigation();
        setupViews();
    }

    private void setupViews() {
        UserInfo userInfo = LoginInfoManage.getInstance().getUserInfo();
        if (userInfo == null) {
            ToastUtils.showToast("数据出错");
        } else {
            DrawViewUilt.setBackgroundRoundCornerColor(bindingView.root
                    , ContextCompat.getColor(mActivity, R.color.color_white)
                    ,  ContextCompat.getColor(mActivity, R.color.color_white)
                    , DeviceUtil.dipToPx(8));
            bindingView.scanQrCode.setOnClickListener(this);
            // The stored avatar path is joined onto the API base URL before loading.
            GlideApp.with(mActivity)
                    .load(ApiManage.getUrl() + userInfo.HeadPortrait)
                    .centerCrop()
                    .into(bindingView.header);
            bindingView.nickName.setText(userInfo.NickName);

            // 在后台线程生成用户ID的二维码
            Observable.just(userInfo.UserID)
                    .observeOn(Schedulers.io())
                    .map(new Function<Integer, Bitmap>() {
                        @Override
                        public Bitmap apply(Integer integer) throws Exception {
                            // The ID is encoded as its decimal string into a square image 200dp
                            // wide, converted to pixels and cast to int.
                            return QRCodeEncoder.syncEncodeQRCode(String.valueOf(integer), (int) DeviceUtil.dipToPx(200));
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            // A null bitmap leaves the image view as it was.
                            if (bitmap != null) {
                                bindingView.qrCodeImg.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View view) {
        // Closing this page returns to the screen that opened it, such as the scanner, which
        // starts this page from its my-QR button.
        if(view == bindingView.scanQrCode){
            finish();
        }
    }
}
