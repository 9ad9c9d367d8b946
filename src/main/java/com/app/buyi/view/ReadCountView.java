/*
 * Mosby MvpView contract with one callback that receives an integer count.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ReadCountView extends MvpView {
    void getUnReadCount(int count);

}
