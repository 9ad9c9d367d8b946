/*
 * Runs one transfer request with the stored login's Token and calls
 * WalletBalanceView.onTransferSuccess once onSuccessed accepts the reply.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.view.WalletBalanceView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WalletBalancePresenter extends BasePresenter<WalletBalanceView> {

    /**
     * Transfers the whole balance out; the server decides the amount.
     */
    public void transferAccounts() {
        // Only the Token is sent, with no amount or target. A failed request ends in the empty
        // onError, so in that case the view gets no callback at all.
        UserRestApi.Builder.getUserService()
                .transferAccounts(LoginInfoManage.getInstance().getLoginInfo().Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<WalletBalanceView>() {
                                @Override
                                public void run(@NonNull WalletBalanceView view) {
                                    view.onTransferSuccess();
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
