/*
 * Sends two separate requests, both authorised with the stored login's Token. The first is a
 * multipart image upload whose reply string goes to onUploadHeaderSuccess. The second is a profile
 * edit whose success is reported through onUpdateSuccess with no payload. Nothing links the two
 * inside this class: updateInfo sends whatever HeadPortrait the given UserInfo holds. A newly
 * uploaded header therefore reaches the profile only if the caller has put the uploaded path into
 * that field first.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.rest.UploadRestApi;
import com.app.buyi.rest.UserRestApi;
import com.app.buyi.view.UpdateInfoView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Profile editing: uploading a new header image, then saving the profile fields.
 */
public class UpdateInfoPresenter extends BasePresenter<UpdateInfoView> {

    /**
     * Sends the file as the multipart part "file". The reply is the server's relative path.
     */
    public void uploadHeader(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        UploadRestApi.Builder.getUploadService()
                .uploadImg(LoginInfoManage.getInstance().getLoginInfo().Token, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<String> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<UpdateInfoView>() {
                                @Override
                                public void run(@NonNull UpdateInfoView view) {
                                    view.onUploadHeaderSuccess(response.data);
                                }
                            });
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
     * Posts the editable fields as a JSON map keyed by the UserInfo field names.
     */
    public void updateInfo(UserInfo userInfo) {
        // Only these seven fields are sent; any other UserInfo field stays out of the edit, and a
        // null field goes into the map as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("NickName", userInfo.NickName);
        map.put("Gender", userInfo.Gender);
        map.put("Age", userInfo.Age);
        map.put("BorthDay", userInfo.BorthDay);
        map.put("Province", userInfo.Province);
        map.put("City", userInfo.City);
        map.put("HeadPortrait", userInfo.HeadPortrait);
        UserRestApi.Builder.getUserService()
                .editPersonalInfo(LoginInfoManage.getInstance().getLoginInfo().Token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The plain BaseResponse carries no data to pass on, so the view learns
                        // only that the save succeeded.
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<UpdateInfoView>() {
                                @Override
                                public void run(@NonNull UpdateInfoView view) {
                                    view.onUpdateSuccess();
                                }
                            });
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
}
