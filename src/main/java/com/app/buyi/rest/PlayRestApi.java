package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.PlayerBean;
import com.app.buyi.model.response.ResponseLastSign;
import com.app.buyi.model.response.ResponseNotBeginPlay;
import com.app.buyi.model.response.ResponseRecord;
import com.app.buyi.model.response.ResponseSignUp;
import com.app.buyi.model.response.ResponseUnFinishPlay;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PlayRestApi {
    String PLAY = "/api/Play";

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/Evaluate")
    Observable<BaseResponse<String>> evaluate(@Header("Token") String token, @Query( "PlayID") String PlayID, @Query( "UserID") String UserID, @Query( "Evaluate") String Evaluate);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetAllPlayList")
    Observable<BaseResponse<List<ResponseRecord>>> getAllPlayList(@Header("Token") String token, @Query( "UserID") String UserID);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetEntryFee")
    Observable<BaseResponse<String>> getEntryFee(@Header("Token") String token);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetLastSignUpInfo")
    Observable<BaseResponse<ResponseLastSign>> getLastSignUpInfo(@Header("Token") String token);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetNotBeginPlayList")
    Observable<BaseResponse<ResponseNotBeginPlay>> getNotBeginPlayList(@Header("Token") String token);



    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetPlayNumber")
    Observable<BaseResponse<String>> getPlayNumber(@Header("Token") String token);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetPlayer")
    Observable<BaseResponse<List<PlayerBean>>> getPlayer(@Header("Token") String token,@Query( "PlayID") String PlayID);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/GetUnFinishedPlay")
    Observable<BaseResponse<ResponseUnFinishPlay>> getUnFinishedPlay(@Header("Token") String token);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/Impression")
    Observable<BaseResponse<String>> impression(@Header("Token") String token,@Query( "PlayID") String PlayID,@Query( "Impression") String  Impression);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/SignByFriend")
    Observable<BaseResponse<String>> signByFriend(@Header("Token") String token, @QueryMap Map<String,String> params);

    @Headers("Content-Type: application/json")
    @GET(PlayRestApi.PLAY + "/SignUp")
    Observable<BaseResponse<ResponseSignUp>> signUp(@Header("Token") String token, @QueryMap Map<String,String> params);

    class Builder {
        public static PlayRestApi getPlayService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(PlayRestApi.class);
        }
    }
}
