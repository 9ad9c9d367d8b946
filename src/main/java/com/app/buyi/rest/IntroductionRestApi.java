/*
 * Declares the single play introduction endpoint, fetched with GetIntroductionList through a
 * Retrofit service from the nested Builder.
 */
package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseIntroduction;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * GetIntroductionList sends neither a Token header nor parameters, unlike the chat and community
 * calls.
 */
public interface IntroductionRestApi {

    String INTRODUCTION = "/api/Introduction";

    /**
     * 获取玩法介绍列表
     */
    @Headers({"Content-Type: application/json"})
    @GET(INTRODUCTION + "/GetIntroductionList")
    Observable<BaseResponse<List<ResponseIntroduction>>> GetIntroductionList();

    class Builder {
        /**
         * The base URL is read from ApiManage.getUrl() on each call.
         */
        public static IntroductionRestApi getIntroductionService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(IntroductionRestApi.class);
        }
    }
}
