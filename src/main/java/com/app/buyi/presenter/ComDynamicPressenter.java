/*
 * Sends the notice requests with the current login token, runs them on the io scheduler and
 * handles the replies on the main thread. Each subscription is passed to addDisposable. A reply is
 * used only when onSuccessed returns non-null, and then only if a ComDynamicView is attached at
 * that moment. Both onError and onComplete are empty, so a failed request reaches the view as
 * nothing at all.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseDynamicInfo;
import com.app.buyi.rest.CommunityApi;
import com.app.buyi.view.ComDynamicView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Community notices: the notice list and marking one notice read.
 */
public class ComDynamicPressenter extends BasePresenter<ComDynamicView> {

    /**
     * start and length go to the server unchanged, as strings.
     */
    public void getDynamicList(String start, String length) {
        // The token is read from LoginInfoManage on every call, so a new login is picked up
        // without rebuilding the presenter.
        CommunityApi.Builder.getCommunityServerice()
                .getMoodNoticeList(LoginInfoManage.getInstance().getLoginInfo().Token, start, length)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseDynamicInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the presenter, which keeps it in one
                        // place with the others.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseDynamicInfo>> response) {
                        // A non-null result from onSuccessed is the only gate. data itself is not
                        // checked, so a null list reaches the view as null.
                        if (onSuccessed(response) != null) {
                            // If no view is attached when the reply arrives, the list is dropped
                            // and is not kept for a later attach.
                            ifViewAttached(new MvpBasePresenter.ViewAction<ComDynamicView>() {
                                @Override
                                public void run(@NonNull ComDynamicView view) {
                                    view.setDynamicListSuccess(response.data);
                                }
                            });
                        }
                    }

                    // A network or parse error ends the request here, with no view callback and
                    // nothing retried.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * id is the notice ID, not the MoodID.
     */
    public void setReadMood(String id) {
        CommunityApi.Builder.getCommunityServerice()
                .getReadMood(LoginInfoManage.getInstance().getLoginInfo().Token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Only a reply accepted by onSuccessed gets this far, which is why the
                        // view is always given true.
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<ComDynamicView>() {
                                @Override
                                public void run(@NonNull ComDynamicView view) {
                                    view.getReadSuccess(true);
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
