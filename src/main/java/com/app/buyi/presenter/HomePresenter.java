/*
 * Feeds the home screen from two requests: a one-shot introduction list and a repeating
 * unfinished-play query. The repeating query runs on an RxJava interval. Its subscription is kept
 * in mPolling, so stopPolling can end it and getUnFinishedPlay can restart it without leaving a
 * second loop running. detachView calls stopPolling before handing over to the base presenter.
 * Every reply, from either request, arrives on the main thread and reaches the view only when
 * onSuccessed returns non-null and a view is attached.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseIntroduction;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.ResponseUnFinishPlay;
import com.app.buyi.rest.IntroductionRestApi;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.view.HomeView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Home page data. The unfinished play is polled while the view is attached, because the page
 * follows the play's progress (sign-up, sign-in, play number, evaluation) without user action.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * Seconds between two polls of GetUnFinishedPlay.
     */
    private static final long POLL_SECONDS = 3;
    /**
     * Handle of the current polling loop, set in onSubscribe; it is null before the first call and
     * after stopPolling.
     */
    private Disposable mPolling;

    /**
     * Asks at once and then every POLL_SECONDS until detachView. A failed request is skipped and
     * the next tick asks again; ticks without a stored login (e.g. after a code "2") send nothing.
     */
    public void getUnFinishedPlay() {
        // Ending any earlier loop first means repeated calls restart polling instead of stacking
        // loops that would each query the server every three seconds.
        stopPolling();
        // The first tick comes at 0 seconds, then 3, 6, 9 and so on. concatMap subscribes to a
        // tick's request only after the previous one has finished, so a slow reply delays later
        // requests rather than overlapping with them.
        Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .concatMap(new Function<Long, ObservableSource<BaseResponse<ResponseUnFinishPlay>>>() {
                    @Override
                    public ObservableSource<BaseResponse<ResponseUnFinishPlay>> apply(Long tick) throws Exception {
                        // The login is read afresh on each tick, so a login stored or cleared
                        // while polling takes effect on the next tick.
                        ResponseLogin login = LoginInfoManage.getInstance().getLoginInfo();
                        if (login == null) {
                            return Observable.empty();
                        }
                        // Turning a failed request into an empty stream keeps the error away from
                        // the outer interval, which would otherwise end the whole loop through
                        // onError.
                        return PlayRestApi.Builder.getPlayService()
                                .getUnFinishedPlay(login.Token)
                                .onErrorResumeNext(Observable.<BaseResponse<ResponseUnFinishPlay>>empty());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ResponseUnFinishPlay>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept so stopPolling can dispose this loop; it is also
                        // registered with addDisposable like every other subscription here.
                        mPolling = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<ResponseUnFinishPlay> response) {
                        // Each tick's reply reaches onUnFinishedPlay separately, so the view
                        // receives the play again every three seconds even when nothing has
                        // changed.
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<HomeView>() {
                                @Override
                                public void run(@NonNull HomeView view) {
                                    view.onUnFinishedPlay(response.data);
                                }
                            });
                        }
                    }

                    // Request failures are already swallowed per tick, so only an error from the
                    // stream itself gets here; it ends the loop and the view is told nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sent without a Token: the introductions are public.
     */
    public void getIntroductionList() {
        // A single request with no retry; stopPolling and detachView do not touch it.
        IntroductionRestApi.Builder.getIntroductionService()
                .GetIntroductionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseIntroduction>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseIntroduction>> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<HomeView>() {
                                @Override
                                public void run(@NonNull HomeView view) {
                                    view.onIntroductionList(response.data);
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
     * The polling ends with the home page's view.
     */
    @Override
    public void detachView() {
        stopPolling();
        super.detachView();
    }

    /**
     * Does nothing when no loop is running; clearing mPolling lets the next getUnFinishedPlay
     * store a fresh handle.
     */
    private void stopPolling() {
        if (mPolling != null) {
            mPolling.dispose();
            mPolling = null;
        }
    }
}
