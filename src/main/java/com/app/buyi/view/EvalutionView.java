/*
 * Mosby MvpView contract: one callback takes a PlayerBean list, the other an order id string.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.PlayerBean;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface EvalutionView extends MvpView {
    void onPlayer(List<PlayerBean> responsePlayer);

    void onSubmitSuccess(String orderId);
}
