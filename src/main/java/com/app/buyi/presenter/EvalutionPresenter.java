/*
 * Loads the players of a play for rating, then submits the ratings and the closing impression.
 * Both requests use the current login token, run on the io scheduler, deliver on the main thread
 * and register their subscription with addDisposable. A reply reaches the EvalutionView only when
 * onSuccessed returns non-null and a view is attached. The onError and onComplete handlers are
 * empty, so a failed request gives no view callback.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.Evalution;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.rest.PlayRestApi;
import com.app.buyi.rest.ResponseCode;
import com.app.buyi.view.EvalutionView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Evaluation after a play: the other players to rate, and sending the ratings and the impression.
 */
public class EvalutionPresenter extends BasePresenter<EvalutionView> {

    /**
     * playId is passed unchanged. The reply list goes to onPlayer without a null check on data.
     */
    public void getPlayer(String playId) {
        PlayRestApi.Builder.getPlayService()
                .getPlayer(LoginInfoManage.getInstance().getLoginInfo().Token, playId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<PlayerBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<PlayerBean>> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<EvalutionView>() {
                                @Override
                                public void run(@NonNull EvalutionView view) {
                                    view.onPlayer(response.data);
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
     * Sends one Evaluate per placed player, in list order, then the Impression, which finishes the
     * play for this user. If a rating was refused, no Impression is sent and that rating's reply is
     * what onSuccessed sees (and toasts); otherwise the Impression reply text reaches
     * onSubmitSuccess.
     */
    public void submit(final String playId, final String impression, List<Evalution> evalutions) {
        // The token and the service are read once, so every rating and the impression in one
        // submit use the same login.
        final String token = LoginInfoManage.getInstance().getLoginInfo().Token;
        final PlayRestApi service = PlayRestApi.Builder.getPlayService();
        // An empty list still works: toList then emits an empty list, the loop below finds
        // nothing, and only the Impression is sent.
        Observable.fromIterable(evalutions)
                .concatMap(new Function<Evalution, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(Evalution evalution) throws Exception {
                        return service.evaluate(token, evalution.playId, evalution.userId, evalution.evaluate);
                    }
                })
                .toList()
                .toObservable()
                .concatMap(new Function<List<BaseResponse<String>>, ObservableSource<BaseResponse<String>>>() {
                    @Override
                    public ObservableSource<BaseResponse<String>> apply(List<BaseResponse<String>> replies) throws Exception {
                        // The first non-success reply wins. For example, with three players where
                        // only the second is refused, all three ratings are still sent, the second
                        // reply is passed on, and the Impression is skipped.
                        for (BaseResponse<String> reply : replies) {
                            if (!ResponseCode.SUCCESS.equals(reply.code)) {
                                return Observable.just(reply);
                            }
                        }
                        // This runs only when every reply's code equals ResponseCode.SUCCESS.
                        return service.impression(token, playId, impression);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<String> response) {
                        // A refused rating passed on from above fails this check in the same way
                        // as a refused Impression.
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<EvalutionView>() {
                                @Override
                                public void run(@NonNull EvalutionView view) {
                                    view.onSubmitSuccess(response.data);
                                }
                            });
                        }
                    }

                    // A network error in any step, whether a rating or the Impression, ends here
                    // with no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
