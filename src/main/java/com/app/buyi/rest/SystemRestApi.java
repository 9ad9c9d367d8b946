package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface SystemRestApi {
    String SYSTEM = "/api/System";

    @Headers("Content-Type: application/json")
    @GET(SYSTEM+ "/GetHolidayList")
    Observable<BaseResponse<List<String>>> getHolidayList(@Header("Token") String token);

    class Builder {
        public static SystemRestApi getSystemService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(SystemRestApi.class);
        }
    }
}
