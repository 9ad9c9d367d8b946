/*
 * Fetches the logged-in user's profile in one request and hands the UserInfo payload to
 * MineView.onPersonalInfo.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.view.MineView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Loads the logged-in user's own profile, asked for by the stored userID.
     */
    public void getPersonalInfo() {
        // Both the Token and the userID are read from the same stored login, so a login must
        // exist; the reply reaches the view only when onSuccessed returns non-null and a view is
        // attached.
        UserRestApi.Builder.getUserService()
                .getPersonalInfo(LoginInfoManage.getInstance().getLoginInfo().Token, LoginInfoManage.getInstance().getLoginInfo().userID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<UserInfo> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<MineView>() {
                                @Override
                                public void run(@NonNull MineView view) {
                                    view.onPersonalInfo(response.data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
