/*
 * Mosby MvpView contract with a single callback that takes no arguments.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface WalletBalanceView extends MvpView {

    void onTransferSuccess();
}
