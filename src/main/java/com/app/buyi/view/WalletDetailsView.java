/*
 * Mosby MvpView contract with one callback receiving a ResponseWalletDetails list.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseWalletDetails;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface WalletDetailsView extends MvpView {
    void onBalanceList(List<ResponseWalletDetails> list);
}
