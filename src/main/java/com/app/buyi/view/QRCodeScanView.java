/*
 * Mosby MvpView contract with argument-free success and failure callbacks.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface QRCodeScanView extends MvpView {
    void onSignSuccess();

    void onSignFail();
}
