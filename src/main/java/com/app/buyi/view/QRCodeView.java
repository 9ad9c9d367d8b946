/*
 * Mosby MvpView marker that declares no callbacks of its own.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface QRCodeView extends MvpView {
    
    
}
