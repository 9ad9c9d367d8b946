/*
 * Mosby MvpView contract with one callback receiving a ResponseRecord list.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseRecord;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface MyRecordView extends MvpView {
    void onAllPlayList(List<ResponseRecord> records);
}
