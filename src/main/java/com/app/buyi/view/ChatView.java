/*
 * Mosby MvpView contract with eight result callbacks whose payloads are friend, group, contact and
 * user response objects, while deleteFriendSuccess and getAcceptSuccess pass only a boolean flag.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.ResponseFriendInfo;
import com.app.buyi.model.response.ResponseGroupInfo;
import com.app.buyi.model.response.UserInfo;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface ChatView extends MvpView {

    void getFriendInfoSuccess(ResponseFriendInfo responseFriendInfo);

    void getGroupInfoSuccess(ResponseGroupInfo responseGroupInfo);

    void deleteFriendSuccess(boolean success);

    void getContactsSuccess(List<ResponseContacts> contactsList);

    void getAcceptSuccess(boolean success);

    void getGroupSetSuccess(ResponseContacts responseContacts);

    void getUserInfO(UserInfo userInfo);

    /**
     * Receives a plain status string instead of a response object.
     */
    void getSearchUserSuccess(String state);
}
