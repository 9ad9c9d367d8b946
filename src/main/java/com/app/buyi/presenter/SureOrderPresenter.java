/*
 * Submits a play sign-up order built from a JoinEventInfo and hands the server's ResponseSignUp to
 * SureOrderView. The fields are copied one to one into a map, and the call runs on an IO thread.
 * The result is delivered on the main thread only when onSuccessed returns non-null and a view is
 * attached. Transport errors reach only onFailed, so the view gets no callback for them.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.model.JoinEventInfo;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseSignUp;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.view.SureOrderView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {

    public void signUp(JoinEventInfo data){
        // Map keys are the server's field names and must keep their exact spelling and case.
        // Values are taken from data unchanged, with no checks for null or empty.
        Map<String, String> map = new HashMap<>();

        map.put("Amount", data.amount);
        map.put("City", data.city);
        map.put("InvitationUserID", data.invitationUserID);
        map.put("Latitude", data.latitude);
        map.put("Longitude", data.longitude);
        map.put("PayMethod", data.payMethod);
        map.put("PlayLevel", data.playLevel);
        map.put("PlayTime", data.playTime);
        map.put("Token", data.token);
        map.put("UserSite", data.userSite);

        PlayRestApi.Builder.getPlayService()
                .signUp(data.token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ResponseSignUp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<ResponseSignUp> response) {
                        if (onSuccessed(response)!=null){
                            ifViewAttached(new MvpBasePresenter.ViewAction<SureOrderView>() {
                                @Override
                                public void run(@NonNull SureOrderView view) {
                                    view.onSignUp(response.data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
