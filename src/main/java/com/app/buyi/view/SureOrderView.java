/*
 * Mosby MvpView contract with one callback receiving a ResponseSignUp.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseSignUp;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface SureOrderView extends MvpView {
    void onSignUp(ResponseSignUp signUp);
}
