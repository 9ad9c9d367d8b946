/*
 * Declares the chat and friend endpoints as a Retrofit interface: friend and group lists, friend
 * requests, group settings and member details, all under the /api/Chat prefix. Every method is a
 * GET that sends the session token in a Token header and the other inputs as query parameters.
 * Each returns an RxJava Observable of BaseResponse. Callers get an implementation through the
 * nested Builder and subscribe to start the request.
 */
package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseContacts;
import com.app.buyi.model.response.ResponseFriendInfo;
import com.app.buyi.model.response.ResponseGroupInfo;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ChatRestApi {

    /**
     * CHAT is the /api/Chat prefix used by every path in this interface.
     */
    String CHAT = "/api/Chat";

    /**
     * 添加好友
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/AddFriend")
    Observable<BaseResponse> getAddFriend(@Header("Token") String token,@Query("Token") String queryToken, @Query("GroupID") String groupID,
            @Query("UserID") String userID, @Query("Remark") String remark);

    /**
     * 好友列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetMyFriends")
    Observable<BaseResponse<List<ResponseContacts>>> getFriendList(@Header("Token") String token);

    /**
     * 群聊列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetMyChatGroup")
    Observable<BaseResponse<List<ResponseContacts>>> getGroupList(@Header("Token") String token);

    /**
     * 获取好友信息
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetMyFriendInfo")
    Observable<BaseResponse<ResponseFriendInfo>> getFriendInfo(@Header("Token") String token, @Query("UserID") String userID);

    /**
     * 获取好友请求列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetMyFriendsReques")
    Observable<BaseResponse<List<ResponseContacts>>> getFriendRequest(@Header("Token") String token);

    /**
     * 群设置
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/SetChatGroup")
    Observable<BaseResponse> setGroup(@Header("Token") String token, @Query("GroupID") String groupID, @Query("NikeName") String nikeName,
            @Query("Disturb") String disturb);

    /**
     * 群信息
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetChatGroupInfo")
    Observable<BaseResponse<ResponseGroupInfo>> getGroupInfo(@Header("Token") String token, @Query("GroupID") String GroupID);

    /**
     * 群成员列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetGroupMember")
    Observable<BaseResponse<List<ResponseContacts>>> getGroupMember(@Header("Token") String token, @Query("GroupID") String GroupID);


    /**
     * 群成员详细信息
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetGroupMemberInfo")
    Observable<BaseResponse<ResponseFriendInfo>> getGroupMenmInfo(@Header("Token") String token, @Query("GroupID") String groupID,
            @Query("UserID") String userID);

    /**
     * 获取群设置
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/GetMyGroupSet")
    Observable<BaseResponse<ResponseContacts>> getMyGroupSet(@Header("Token") String token, @Query("GroupID") String GroupID);


    /**
     * 同意好友申请
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/ReceiveFriend")
    Observable<BaseResponse> acceptRequest(@Header("Token") String token, @Query("UserID") String userID, @Query("RemarkName") String remark);

    /**
     * 删除好友
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/RemoveFriend")
    Observable<BaseResponse> deleteFriend(@Header("Token") String token, @Query("FriendUserID") String userID);

    /**
     * 修改好友
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/EditFriend")
    Observable<BaseResponse> EditFriend(@Header("Token") String token, @Query("FriendUserID") String userID, @Query("RemarkName") String remark);

    /**
     * 删除好友申请
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/RemoveFriendRequest")
    Observable<BaseResponse> removeFriendRequest(@Header("Token") String token, @Query("ID") String ID);

    /**
     *
     * 匹配详细信息
     */
    @Headers({"Content-Type: application/json"})
    @GET(CHAT + "/SearchUser")
    Observable<BaseResponse<String>> searchUser(@Header("Token") String token, @Query("UserID") String userID);

    /**
     * Factory for ChatRestApi instances; it holds no state of its own.
     */
    class Builder {
        /**
         * Reads ApiManage.getUrl() and calls build() and create() on every call. A changed base
         * URL therefore applies to the next service obtained, while callers that keep an instance
         * keep its old URL.
         */
        public static ChatRestApi getChatService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(ChatRestApi.class);
        }
    }
}
