/*
 * Drives the phone login screen in two steps: onGetSmsCode asks the server to send a code, and
 * onLogin exchanges the phone number, code and session id for login info. Each request runs on an
 * RxJava IO thread, reports back on the Android main thread, and registers its Disposable through
 * addDisposable. A response reaches the LoginView only when onSuccessed returns non-null and a
 * view is attached. Transport errors go to onFailed. A successful login is also stored in the
 * LoginInfoManage singleton, and the other presenters read their Token from it.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.ResponseSmsCode;
import com.app.buyi.rest.LoginRestApi;
import com.app.buyi.view.LoginView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    public void onGetSmsCode(String phone) {
        // LoginRestApi.sendCode's @QueryMap sends these keys verbatim as query parameters;
        // verifyId and verifyCode are fixed values that do not depend on the caller.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("verifyId", "11");
        params.put("verifyCode", "111");

        LoginRestApi.Builder.getLoginService()
                .sendCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ResponseSmsCode>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<ResponseSmsCode> response) {
                        // When onSuccessed returns null, the view is skipped, so resetSmsState is
                        // not called for that response.
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<LoginView>() {
                                @Override
                                public void run(@NonNull LoginView view) {
                                    view.resetSmsState(response.data);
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

    /**
     * Nothing here validates tel, sessionId or smsCode; they are sent as the Tel, sessionId and
     * code query parameters.
     */
    public void onLogin(String sessionId, String tel, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("Tel", tel);
        params.put("sessionId", sessionId);
        params.put("code", smsCode);
        params.put("device_tokens", "");

        LoginRestApi.Builder.getLoginService()
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ResponseLogin>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<ResponseLogin> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<LoginView>() {
                                @Override
                                public void run(@NonNull LoginView view) {
                                    // Login info is stored before loginSuccess, so the view
                                    // already sees the new LoginInfoManage state. Both calls run
                                    // inside the view action, so a response that arrives with no
                                    // view attached stores nothing.
                                    LoginInfoManage.getInstance().setLoginInfo(response.data);
                                    view.loginSuccess(response.data);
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
