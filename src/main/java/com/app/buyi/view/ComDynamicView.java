/*
 * Mosby MvpView contract with two callbacks: one takes a ResponseDynamicInfo list, the other a
 * boolean.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseDynamicInfo;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface ComDynamicView  extends MvpView {

    void setDynamicListSuccess(List<ResponseDynamicInfo> list);

    void getReadSuccess(boolean success);
}
