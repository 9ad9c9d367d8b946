package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.quavitec.framework.http.CreateHttp;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadRestApi {
    String UPLOAD = "/api/Upload";

    @Multipart
    @POST(UPLOAD+ "/UploadImg")
    Observable<BaseResponse<String>> uploadImg(@Header("Token")String token, @Part MultipartBody.Part file);

    class Builder {
        public static UploadRestApi getUploadService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(UploadRestApi.class);
        }
    }
}
