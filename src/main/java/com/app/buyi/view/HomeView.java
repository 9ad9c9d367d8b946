/*
 * Mosby MvpView contract with two callbacks, one taking a ResponseIntroduction list and one a
 * single ResponseUnFinishPlay object.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseIntroduction;
import com.app.buyi.model.response.ResponseUnFinishPlay;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface HomeView extends MvpView {
    void onIntroductionList(List<ResponseIntroduction> list);

    void onUnFinishedPlay(ResponseUnFinishPlay responseUnFinishPlay);
}
