/*
 * Loads the signed-in user's full play record list for MyRecordView. The Token and userID come
 * from LoginInfoManage, so login info must already be set. The request runs on an IO thread, and
 * the list is delivered on the main thread only when onSuccessed returns non-null and a view is
 * attached; errors go to onFailed.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseRecord;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.view.MyRecordView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyRecordPresenter extends BasePresenter<MyRecordView> {

    public void getAllPlayList(){
        // Both arguments are read synchronously before subscribing, so a null getLoginInfo()
        // throws NullPointerException on the caller's thread and no request is made.
        PlayRestApi.Builder.getPlayService()
                .getAllPlayList(LoginInfoManage.getInstance().getLoginInfo().Token,LoginInfoManage.getInstance().getLoginInfo().userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseRecord>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseRecord>> response) {
                        if (onSuccessed(response)!=null){
                            ifViewAttached(new MvpBasePresenter.ViewAction<MyRecordView>() {
                                @Override
                                public void run(@NonNull MyRecordView view) {
                                    // response.data is passed on as received; an empty or null
                                    // list is left for the view to handle.
                                    view.onAllPlayList(response.data);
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
