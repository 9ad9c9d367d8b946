/*
 * Mosby MvpView contract: one callback takes a path string, the other nothing.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface UpdateInfoView extends MvpView {
    void onUploadHeaderSuccess(String headerPath);

    void onUpdateSuccess();
}
