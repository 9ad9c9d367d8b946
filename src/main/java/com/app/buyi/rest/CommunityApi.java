/*
 * Declares the community feed endpoints as a Retrofit interface: mood posts with their comments,
 * likes and hiding under /api/Mood, and mood notifications with unread counts under
 * /api/MoodNotice. Each method sends the session token in a Token header and returns an RxJava
 * Observable of BaseResponse. All are GETs with query parameters except getAddMood, which POSTs a
 * map as the body.
 */
package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.model.response.ResponseDynamicInfo;
import com.app.buyi.model.response.ResponseLikeInfo;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getCommunityList and getMoodNoticeList take start and length as strings, so callers convert
 * their paging numbers themselves.
 */
public interface CommunityApi {

    /**
     * Prefix for the post, comment, like and hide paths.
     */
    String MOOD = "/api/Mood";
    /**
     * Prefix for the notification paths, including GetUnReadCount and ReadMoodNotice.
     */
    String MOOD_NOTICE = "/api/MoodNotice";

    /**
     * 获取未读
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD_NOTICE + "/GetUnReadCount")
    Observable<BaseResponse<Integer>> GetUnReadCount(@Header("Token") String token);

    /**
     * 获取详细信息
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/GetMoodInfo")
    Observable<BaseResponse<ResponseCommunity>> getMoodInfo(@Header("Token") String token, @Query("MoodID") String moodID);

    /**
     * 获取评论列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/GetCommentList")
    Observable<BaseResponse<List<ResponseCommuntInfo>>> getCommuntList(@Header("Token") String token, @Query("MoodID") String moodID);

    /**
     * 获取点赞列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/GetLikeList")
    Observable<BaseResponse<List<ResponseLikeInfo>>> getLikeList(@Header("Token") String token, @Query("MoodID") String moodID);

    /**
     * 点赞
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/ProcessLike")
    Observable<BaseResponse> getProcessLike(@Header("Token") String token, @Query("MoodID") String moodID);

    /**
     * 评论
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/AddComment")
    Observable<BaseResponse> getAddComment(@Header("Token") String token, @Query("MoodID") String moodID, @Query("Content") String Content);

    /**
     * Overload of getAddComment that hits the same AddComment path with an extra UserID query
     * parameter; the three-argument form does not send UserID at all.
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/AddComment")
    Observable<BaseResponse> getAddComment(@Header("Token") String token, @Query("MoodID") String moodID, @Query("Content") String Content,
            @Query("UserID") String UserID);

    /**
     * Requests hiding post MoodID, with Reason as a query parameter; the raw BaseResponse carries
     * no typed data.
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/HideMood")
    Observable<BaseResponse> getHideMood(@Header("Token") String token, @Query("MoodID") String MoodID, @Query("Reason") String Reason);

    /**
     * 动态列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD + "/GetMoodList")
    Observable<BaseResponse<List<ResponseCommunity>>> getCommunityList(@Header("Token") String token, @Query("UserID") String UserID,
            @Query("start") String start, @Query("length") String length);

    /**
     * 发布动态
     */
    @Headers({"Content-Type: application/json"})
    @POST(MOOD + "/AddMood")
    Observable<BaseResponse> getAddMood(@Header("Token") String token, @Body Map<String, String> map);


    /**
     * 动态通知列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD_NOTICE + "/GetMoodNoticeList")
    Observable<BaseResponse<List<ResponseDynamicInfo>>> getMoodNoticeList(@Header("Token") String token, @Query("start") String start,
            @Query("length") String length);

    /**
     * 读取动态
     */
    @Headers({"Content-Type: application/json"})
    @GET(MOOD_NOTICE + "/ReadMoodNotice")
    Observable<BaseResponse> getReadMood(@Header("Token") String token, @Query("ID") String ID);

    /**
     * Factory for CommunityApi instances, used through getCommunityServerice.
     */
    class Builder {
        /**
         * Each call reads ApiManage.getUrl() and builds a new service, so the base URL is the one
         * current at call time.
         */
        public static CommunityApi getCommunityServerice() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(CommunityApi.class);
        }
    }
}
