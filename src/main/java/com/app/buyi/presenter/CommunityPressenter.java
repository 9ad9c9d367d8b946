/*
 * Sends the community requests with the current login token, runs each one on the io scheduler and
 * handles its reply on the main thread. Every subscription goes to addDisposable. A reply counts
 * only when onSuccessed returns non-null. The feed, like, hide, like-list, comment-list and
 * comment results go to an attached CommunityView and are dropped when none is attached. All
 * onError and onComplete handlers here are empty, so a failed request gives no callback of any
 * kind.
 */
package com.app.buyi.presenter;

import android.support.annotation.NonNull;

import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.model.response.ResponseCommunity;
import com.app.buyi.model.response.ResponseCommuntInfo;
import com.app.buyi.model.response.ResponseLikeInfo;
import com.app.buyi.rest.CommunityApi;
import com.app.buyi.rest.UploadRestApi;
import com.app.buyi.view.CommunityInfoView;
import com.app.buyi.view.CommunityView;
import com.app.buyi.view.ReadCountView;
import com.app.buyi.view.UploadImgView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Community moods: the feed, likes, comments, hiding, one mood's details, image upload and
 * publishing. The CommunityView callbacks need an attached view. The methods that take a listener
 * (GetUnReadCount, getCommunityInfo, uploadImg, addMood) call it directly, as ChatPressenter does,
 * so they also work on a presenter that is never attached.
 */
public class CommunityPressenter extends BasePresenter<CommunityView> {

    /**
     * The token is looked up on each request, so every method sends whichever login is current at
     * call time.
     */
    private String getToken() {
        return LoginInfoManage.getInstance().getLoginInfo().Token;
    }

    /**
     * Unread notice count for the community tab badge.
     */
    public void GetUnReadCount(final ReadCountView readCountView) {
        // This reply goes to readCountView and not to the attached CommunityView, so the badge can
        // be refreshed from any screen that has a presenter.
        CommunityApi.Builder.getCommunityServerice()
                .GetUnReadCount(getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request in this class registers its subscription the same way.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> response) {
                        // The extra null check on data keeps a missing count from reaching the
                        // listener, which the list methods below do not do for their data.
                        if (onSuccessed(response) != null && response.data != null) {
                            // The listener is called directly, with no attach check, so it runs
                            // even when no CommunityView is attached.
                            readCountView.getUnReadCount(response.data);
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
     * userId "" lists everyone's moods; start is an offset, length the page size.
     */
    public void getCommunityList(String userId, String start, String length) {
        // userId, start and length are passed through unchanged. The same values on a later call
        // fetch the same page again.
        CommunityApi.Builder.getCommunityServerice()
                .getCommunityList(getToken(), userId, start, length)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseCommunity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseCommunity>> response) {
                        // A successful reply with null data still reaches the view as null.
                        if (onSuccessed(response) != null) {
                            // If the view detached while the request ran, the page is dropped.
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    view.getCommunityListSucees(response.data);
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
     * Toggles the user's like; position is handed back so the caller can update that row.
     */
    public void getCommunityLike(String moodId, final int position) {
        // The server toggles the like, so sending the request twice undoes it.
        CommunityApi.Builder.getCommunityServerice()
                .getProcessLike(getToken(), moodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    // true is the only value sent, because a refused reply never
                                    // reaches here. position is returned unchanged so that the
                                    // caller can refresh that one row. For example, a like on row
                                    // 3 calls back getLikeSuccess(3, true).
                                    view.getLikeSuccess(position, true);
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
     * An empty reason deletes one's own mood; otherwise the mood is hidden for this user.
     */
    public void getHideMood(String moodId, String reason) {
        // reason is passed unchanged. The delete-or-hide choice happens on the server and gives
        // the same callback either way.
        CommunityApi.Builder.getCommunityServerice()
                .getHideMood(getToken(), moodId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    // The view hears only that the action succeeded. It does not
                                    // learn whether the mood was deleted or hidden.
                                    view.getHideMoodSuccess(true);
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
     * Who liked the mood (detail page).
     */
    public void getLikeList(String moodId) {
        // One request per call, with no paging parameters.
        CommunityApi.Builder.getCommunityServerice()
                .getLikeList(getToken(), moodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseLikeInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseLikeInfo>> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    // response.data may be null and is passed on as is.
                                    view.getLikeListSuccess(response.data);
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
     * The mood's comments, oldest first (detail page).
     */
    public void getCommuntList(String moodId) {
        // Same flow as getLikeList, with the comment list instead of the like list.
        CommunityApi.Builder.getCommunityServerice()
                .getCommuntList(getToken(), moodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<ResponseCommuntInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(final BaseResponse<List<ResponseCommuntInfo>> response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    view.getCommuntListSuccess(response.data);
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
     * A comment on the mood.
     */
    public void getAddComment(String moodId, String content) {
        // Builds the request and hands it to addComment, so both overloads share one reply
        // handler.
        addComment(CommunityApi.Builder.getCommunityServerice().getAddComment(getToken(), moodId, content));
    }

    /**
     * A reply: userId is the user replied to, who gets a notice too.
     */
    public void getAddComment(String moodId, String content, String userId) {
        // Sends the extra userId field and otherwise follows the same path as the two-argument
        // overload.
        addComment(CommunityApi.Builder.getCommunityServerice().getAddComment(getToken(), moodId, content, userId));
    }

    /**
     * Handles both comment kinds. The view gets getCommentSuccess(true) whether or not the comment
     * was a reply.
     */
    private void addComment(Observable<BaseResponse> request) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (onSuccessed(response) != null) {
                            ifViewAttached(new MvpBasePresenter.ViewAction<CommunityView>() {
                                @Override
                                public void run(@NonNull CommunityView view) {
                                    view.getCommentSuccess(true);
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
     * One mood by id, for a detail page opened with only the MoodID.
     */
    public void getCommunityInfo(String moodId, final CommunityInfoView communityInfoView) {
        // The reply goes to the given communityInfoView and not to the attached view, so a screen
        // that never attaches this presenter can still load a mood.
        CommunityApi.Builder.getCommunityServerice()
                .getMoodInfo(getToken(), moodId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ResponseCommunity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<ResponseCommunity> response) {
                        if (onSuccessed(response) != null) {
                            // data is not checked for null before the call.
                            communityInfoView.getCommunityInfoSucees(response.data);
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
     * Uploads an already compressed image as the multipart part "file". The listener gets the
     * server's relative path and the local path of the compressed file.
     */
    public void uploadImg(final File compressedFile, final UploadImgView uploadImgView) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", compressedFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), compressedFile));
        // The upload goes to the upload service and not to CommunityApi, but it carries the same
        // token.
        UploadRestApi.Builder.getUploadService()
                .uploadImg(getToken(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        if (onSuccessed(response) != null) {
                            // The local path is returned together with the server path, so the
                            // caller can pair each upload with the image it picked.
                            uploadImgView.getUploadImgSuccess(response.data, compressedFile.getPath());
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
     * Publishes a mood; map holds Title and Content.
     */
    public void addMood(Map<String, String> map, final UploadImgView uploadImgView) {
        // The map is sent as is. Any field the caller leaves out is simply missing from the
        // request.
        CommunityApi.Builder.getCommunityServerice()
                .getAddMood(getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (onSuccessed(response) != null) {
                            // Like the upload, this calls the given listener directly, so
                            // publishing needs no attached view.
                            uploadImgView.getSuccess(true);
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
