/*
 * Reports a friend's sign-in for a play after a QR code scan. signByFriend sends the play id, the
 * scanned user's id and the scanning user's id, then tells QRCodeScanView whether it worked.
 * Unlike the other presenters, the success check runs inside the view action. An attached view
 * therefore hears onSignSuccess or onSignFail for every response, and onSignFail also after a
 * transport error.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.view.QRCodeScanView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class QRCodeScanPresenter extends BasePresenter<QRCodeScanView> {


    public void signByFriend(String playId,String userID){
        // The token comes from getLoginInfo(), but the scanning user's id comes from
        // getUserInfo(). Both must be non-null, or the method throws before any request is made.
        String token = LoginInfoManage.getInstance().getLoginInfo().Token;
        Map<String, String> map = new HashMap<>();
        map.put("PlayID", playId);
        map.put("ScanUserID", String.valueOf(LoginInfoManage.getInstance().getUserInfo().UserID));
        map.put("UserID", userID);

        PlayRestApi.Builder.getPlayService()
                .signByFriend(token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<String> response) {
                        ifViewAttached(new MvpBasePresenter.ViewAction<QRCodeScanView>() {
                            @Override
                            public void run(@NonNull QRCodeScanView view) {
                                // With no view attached this block never runs, so onSuccessed is
                                // not evaluated for that response.
                                if (onSuccessed(response)!=null){
                                    view.onSignSuccess();
                                }else{
                                    view.onSignFail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed runs whether or not a view is attached; the view notification
                        // after it is skipped when the view is detached.
                        onFailed();
                        ifViewAttached(new MvpBasePresenter.ViewAction<QRCodeScanView>() {
                            @Override
                            public void run(@NonNull QRCodeScanView view) {
                                view.onSignFail();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
