/*
 * Turns chat and contact actions into REST calls and passes their results to a ChatView. Each
 * method reads the current login Token and builds a request through ChatRestApi, or through
 * UserRestApi for personal info. The request runs on the io scheduler, and its reply is delivered
 * on the Android main thread. Every subscription goes to addDisposable so detachView disposes it.
 * Except in getSetGorup and getSetFriend, replies pass through onSuccessed, and only a non-null
 * result calls the ChatView given as a parameter. Only deleteFriend and getAddFriend tell the view
 * about a failed request, by passing false; the other onError bodies are empty.
 */
package com.app.buyi.presenter;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.ResponseFriendInfo;
import com.app.buyi.model.response.ResponseGroupInfo;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.rest.ChatRestApi;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.view.ChatView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatPressenter extends BasePresenter<ChatView> {


    /**
     * Fetches one friend's info by user id; on a success code, getFriendInfoSuccess receives the
     * ResponseFriendInfo payload, and on any other code nothing reaches the view.
     */
    public void getFriendInfoById(String userID, ChatView mChatView) {
        // subscribeOn(io) keeps the network call off the main thread, while observeOn(mainThread)
        // makes onSuccessed's toasts and the view calls run on the UI thread.
        ChatRestApi.Builder.getChatService().getFriendInfo(LoginInfoManage.getInstance().getLoginInfo().Token, userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ResponseFriendInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription here lets detachView dispose it, so a reply landing
                // after detach never calls the view.
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ResponseFriendInfo> response) {
                // A null return means a non-success code; response.data is then read from the same
                // reference, which onSuccessed hands back unchanged.
                if(onSuccessed(response) != null){
                    mChatView.getFriendInfoSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a group's ResponseGroupInfo by group id and hands it to getGroupInfoSuccess on a
     * success code.
     */
    public void getGroupInfoById(String groupID, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getGroupInfo(LoginInfoManage.getInstance().getLoginInfo().Token, groupID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ResponseGroupInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ResponseGroupInfo> response) {
                if(onSuccessed(response) != null){
                    mChatView.getGroupInfoSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a member's info within a group. The service call takes groupID before userID, the
     * reverse of this method's parameter order. The result goes to the same getFriendInfoSuccess
     * as getFriendInfoById, so the view cannot tell the two replies apart.
     */
    public void getFriendInfoGroup(String userID,String groupID, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getGroupMenmInfo(LoginInfoManage.getInstance().getLoginInfo().Token,groupID,userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ResponseFriendInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ResponseFriendInfo> response) {
                if(onSuccessed(response) != null){
                    mChatView.getFriendInfoSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletes a friend by user id. The view gets true on a success code and false only when the
     * request itself fails. A reply with any other code calls nothing, after whatever toast
     * onSuccessed shows.
     */
    public void deleteFriend(String userID, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().deleteFriend(LoginInfoManage.getInstance().getLoginInfo().Token, userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if(onSuccessed(response) != null){
                    mChatView.deleteFriendSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                mChatView.deleteFriendSuccess(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the friend list. getFriendList, getGroupList, getFriendRequest and getGroupMember all
     * report through getContactsSuccess, so the view cannot tell from the callback which list
     * arrived.
     */
    public void getFriendList(ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getFriendList(LoginInfoManage.getInstance().getLoginInfo().Token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<ResponseContacts>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<ResponseContacts>> response) {
                if(onSuccessed(response) != null){
                    mChatView.getContactsSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the group list; it arrives as the same List<ResponseContacts>, through the same
     * getContactsSuccess, as the friend list.
     */
    public void getGroupList(ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getGroupList(LoginInfoManage.getInstance().getLoginInfo().Token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<ResponseContacts>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<ResponseContacts>> response) {
                if(onSuccessed(response) != null){
                    mChatView.getContactsSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads friend requests, again delivered as List<ResponseContacts> through getContactsSuccess.
     */
    public void getFriendRequest(ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getFriendRequest(LoginInfoManage.getInstance().getLoginInfo().Token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<ResponseContacts>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<ResponseContacts>> response) {
                if(onSuccessed(response) != null){
                    mChatView.getContactsSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Accepts a request identified by userStr, sending an empty string as the service's last
     * argument. Success is reported as getAcceptSuccess(true), and a failed request calls nothing.
     */
    public void getAcceptRequest(String userStr, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().acceptRequest(LoginInfoManage.getInstance().getLoginInfo().Token,userStr,"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if(onSuccessed(response) != null){
                    mChatView.getAcceptSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Removes a friend request by requestId; success goes to getAcceptSuccess(true), the same
     * callback as accepting, so the view sees both outcomes the same way.
     */
    public void getRemoveFrinendRequest(String requestId, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().removeFriendRequest(LoginInfoManage.getInstance().getLoginInfo().Token, requestId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if(onSuccessed(response) != null){
                    mChatView.getAcceptSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads a group's members by group_id and delivers them through getContactsSuccess, like the
     * other list loads.
     */
    public void getGroupMember(String group_id, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getGroupMember(LoginInfoManage.getInstance().getLoginInfo().Token,group_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<List<ResponseContacts>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<List<ResponseContacts>> response) {
                if(onSuccessed(response) != null){
                    mChatView.getContactsSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads a single ResponseContacts for the given group through getMyGroupSet and passes it to
     * getGroupSetSuccess. That type carries the RemarkName and Disturb fields whose values
     * getSetGorup sends.
     */
    public void getGroupSet(String group_id, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().getMyGroupSet(LoginInfoManage.getInstance().getLoginInfo().Token,group_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<ResponseContacts>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<ResponseContacts> response) {
                if(onSuccessed(response) != null){
                    mChatView.getGroupSetSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads a user's profile through UserRestApi rather than ChatRestApi and hands the UserInfo to
     * getUserInfO on a success code.
     */
    public void getPersonalInfo(String userID, ChatView mChatView) {
        UserRestApi.Builder.getUserService().getPersonalInfo(LoginInfoManage.getInstance().getLoginInfo().Token,userID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<UserInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<UserInfo> response) {
                if(onSuccessed(response) != null){
                    mChatView.getUserInfO(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Searches for a user by id; the payload is a plain String, passed as is to
     * getSearchUserSuccess.
     */
    public void getSearchUserInfo(String userID, ChatView mChatView) {
        ChatRestApi.Builder.getChatService().searchUser(LoginInfoManage.getInstance().getLoginInfo().Token,userID).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse<String> response) {
                if(onSuccessed(response) != null){
                    mChatView.getSearchUserSuccess(response.data);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Success reports getAcceptSuccess(true) and a failed request reports false, while a
     * non-success code calls nothing.
     */
    public void getAddFriend(String userID, String groupID,ChatView mChatView) {
        // The token is read once because the service call takes it in both of its first two
        // positions, followed by groupID, userID and an empty string.
        String token = LoginInfoManage.getInstance().getLoginInfo().Token;
        ChatRestApi.Builder.getChatService().getAddFriend(token,token,groupID,userID,"").
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {
                if(onSuccessed(response) != null){
                    mChatView.getAcceptSuccess(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                mChatView.getAcceptSuccess(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves a group's remark name and Disturb value. No view is taken and onNext is empty, so the
     * reply is never checked: no toast, no callback and no token-error handling happen for it.
     */
    public void getSetGorup(String GrouId, String remarkName,String Disturb) {
        ChatRestApi.Builder.getChatService().setGroup(LoginInfoManage.getInstance().getLoginInfo().Token,GrouId,remarkName,Disturb).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Saves a friend's remark name through EditFriend; like getSetGorup, it ignores the reply
     * entirely, so neither success nor failure is shown.
     */
    public void getSetFriend(String friendID, String remarkName) {
        ChatRestApi.Builder.getChatService().EditFriend(LoginInfoManage.getInstance().getLoginInfo().Token,friendID,remarkName).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResponse response) {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
