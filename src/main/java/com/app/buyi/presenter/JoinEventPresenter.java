/*
 * Runs two independent one-shot requests for the sign-up form, each authorised with the stored
 * login's Token and each delivering its payload to its own JoinEventView callback. They share no
 * state, so they can be called in either order and their replies can arrive in either order. A
 * reply is shown only when onSuccessed returns non-null and a view is attached. A failed request
 * ends in the empty onError, and the view gets no callback for it.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.rest.SystemRestApi;
import com.app.buyi.view.JoinEventView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads what the sign-up form offers: the entry fee and the dates that can be chosen.
 */
public class JoinEventPresenter extends BasePresenter<JoinEventView> {

    /**
     * Expects a stored login, because Token is read from getLoginInfo() without a null check; the
     * fee comes back as a String and is passed on unchanged.
     */
    public void getEntryFee() {
        PlayRestApi.Builder.getPlayService()
                .getEntryFee(LoginInfoManage.getInstance().getLoginInfo().Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<String> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<JoinEventView>() {
                                @Override
                                public void run(@NonNull JoinEventView view) {
                                    view.onEntryFee(response.data);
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

    /**
     * Follows the same pattern as getEntryFee: the List<String> in data goes to onHolidayList
     * exactly as received, with no sorting or filtering here.
     */
    public void getHolidayList() {
        SystemRestApi.Builder.getSystemService()
                .getHolidayList(LoginInfoManage.getInstance().getLoginInfo().Token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<String>> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<JoinEventView>() {
                                @Override
                                public void run(@NonNull JoinEventView view) {
                                    view.onHolidayList(response.data);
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
