/*
 * Adapter that gives every ChatView callback an empty body, so a subclass, anonymous or named,
 * overrides only the callbacks it cares about while the rest silently ignore their results.
 */
package com.app.buyi.view;

import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.ResponseFriendInfo;
import com.app.buyi.model.response.ResponseGroupInfo;
import com.app.buyi.model.response.UserInfo;

import java.util.List;

/**
 * Declared abstract although it has no abstract methods, so it can be used only through a
 * subclass; Mosby MvpView methods, if any, are left to that subclass.
 */
public abstract class abChatView implements ChatView {

    @Override
    public void getFriendInfoSuccess(ResponseFriendInfo responseFriendInfo) {

    }

    @Override
    public void getGroupInfoSuccess(ResponseGroupInfo responseGroupInfo) {

    }

    @Override
    public void deleteFriendSuccess(boolean success) {

    }

    @Override
    public void getContactsSuccess(List<ResponseContacts> contactsList) {

    }

    @Override
    public void getAcceptSuccess(boolean success) {

    }

    @Override
    public void getGroupSetSuccess(ResponseContacts responseContacts) {

    }

    @Override
    public void getUserInfO(UserInfo userInfo) {

    }

    @Override
    public void getSearchUserSuccess(String state) {

    }
}
