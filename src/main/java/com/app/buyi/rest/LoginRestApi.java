/*
 * Declares the two login endpoints as a Retrofit interface: sendCode requests an SMS code and
 * login signs in with it. Both are GETs whose parameters come entirely from a map the caller
 * builds.
 */
package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.ResponseSmsCode;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface LoginRestApi {

    String SHORT_MESSAGE = "/api/ShortMessage";
    String LOGIN = "/api/Login";


    /**
     * 获取短信验证码
     */
    @Headers({"Content-Type: application/json"})
    @GET(SHORT_MESSAGE + "/sendCode")
    Observable<BaseResponse<ResponseSmsCode>> sendCode(@QueryMap Map<String, String> options);


    /**
     * 登录
     */
    @Headers({"Content-Type: application/json"})
    @GET(LOGIN + "/UserLogin")
    Observable<BaseResponse<ResponseLogin>> login(@QueryMap Map<String, String> options);


    class Builder {
        public static LoginRestApi getLoginService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(LoginRestApi.class);
        }
    }
}
