/*
 * Mosby MvpView contract with two callbacks, taking a ResponseLogin and a ResponseSmsCode
 * respectively.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.ResponseSmsCode;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LoginView extends MvpView {
    void loginSuccess(ResponseLogin responseLogin);

    void resetSmsState(ResponseSmsCode responseSmsCode);
}
