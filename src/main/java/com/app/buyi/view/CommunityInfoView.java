/*
 * Mosby MvpView contract with a single callback carrying one ResponseCommunity object.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseCommunity;
import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CommunityInfoView extends MvpView {

    void getCommunityInfoSucees(ResponseCommunity responseCommunity);
}
