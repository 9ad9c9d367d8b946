/*
 * Mosby MvpView contract with one callback that receives a UserInfo.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.UserInfo;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface MineView extends MvpView {
    void onPersonalInfo(UserInfo personalInfo);
}
