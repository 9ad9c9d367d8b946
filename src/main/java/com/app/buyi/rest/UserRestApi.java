package com.app.buyi.rest;

import com.app.buyi.manage.ApiManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseWalletDetails;
import com.app.buyi.model.response.UserInfo;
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
 * 用户RESTful Api
 *
 */
public interface UserRestApi {
    String USER = "/api/User";

    /**
     * EditPersonalInfo
     */

    @Headers("Content-Type: application/json")
    @POST(USER + "/EditPersonalInfo")
    Observable<BaseResponse> editPersonalInfo(@Header("Token") String token,@Body Map<String,String> params);

    /**
     * GetPersonalInfo
     */
    @Headers("Content-Type: application/json")
    @GET(USER+ "/GetPersonalInfo")
    Observable<BaseResponse<UserInfo>> getPersonalInfo(@Header("Token") String token,@Query("UserID") String UserID);

    @Headers("Content-Type: application/json")
    @GET(USER+ "/GetTransactionRecord")
    Observable<BaseResponse< List<ResponseWalletDetails>>> getTransactionRecord(@Header("Token") String token);


    @Headers("Content-Type: application/json")
    @POST(USER+ "/TransferAccounts")
    Observable<BaseResponse> transferAccounts(@Header("Token") String token);

    class Builder {
        public static UserRestApi getUserService() {
            return CreateHttp.getInstance().getBuilder(ApiManage.getUrl()).build().create(UserRestApi.class);
        }
    }
}
