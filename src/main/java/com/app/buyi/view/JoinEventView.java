/*
 * Mosby MvpView contract taking a string list and an amount passed as text.
 */
package com.app.buyi.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface JoinEventView extends MvpView {
    void onHolidayList(List<String> list);

    void onEntryFee(String moneyAmount);
}
