/*
 * Fetches the signed-in user's transaction history and passes it to WalletDetailsView as
 * onBalanceList. Only the Token from LoginInfoManage is sent. The call runs on an IO thread and
 * reports on the main thread. The view is updated only when onSuccessed returns non-null and a
 * view is attached; errors go to onFailed alone.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseWalletDetails;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.view.WalletDetailsView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WalletDetailsPresenter extends BasePresenter<WalletDetailsView> {


    public void getTransactionRecord(){
        UserRestApi.Builder.getUserService()
                .getTransactionRecord(LoginInfoManage.getInstance().getLoginInfo().Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseWalletDetails>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseWalletDetails>> response) {
                        if (onSuccessed(response)!=null){
                            ifViewAttached(new MvpBasePresenter.ViewAction<WalletDetailsView>() {
                                @Override
                                public void run(@NonNull WalletDetailsView view) {
                                    view.onBalanceList(response.data);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view hears nothing on a transport error and keeps whatever it showed
                        // before.
                        onFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
