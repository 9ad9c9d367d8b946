/*
 * Base for presenters that make REST calls: it vets each reply, shows messages and failures as
 * toasts, and tracks RxJava subscriptions for the life of the attached view. Subclasses such as
 * ChatPressenter pass each Disposable to addDisposable from onSubscribe. They run each reply
 * through one of the three onSuccessed variants and treat a non-null return as leave to update the
 * view. The variants differ only in which messages they toast; their code handling is identical.
 * detachView disposes everything tracked, and the next addDisposable starts a fresh container.
 */
package com.app.buyi.presenter;

import android.content.Intent;

import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.manage.LoginInfoManage;
import com.app.buyi.model.response.BaseResponse;
import com.app.buyi.rest.ResponseCode;
import com.app.buyi.ui.LoginActivity;
import com.app.buyi.utils.StringUtils;
import com.app.buyi.utils.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> {
    /**
     * Created lazily by addDisposable and set back to null by reset, so it exists only once a
     * subscription has been added since the last detach.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Returns the response only when code is "1", and null otherwise. Any non-empty message other
     * than 操作成功 is toasted first, even on success. Code "2" also clears login info and opens
     * LoginActivity in a new task, as the application context has no task of its own.
     */
    public <T extends BaseResponse> T onSuccessed(T response){
        if(response != null){
            if(!StringUtils.isNullOrEmpty(response.message) && !"操作成功".equals(response.message)){
                ToastUtils.showToast(response.message);
            }
            String code = response.code;
            if(ResponseCode.SUCCESS.equals(code)){
              return response;
            }else if(ResponseCode.TOKEN_ERROR.equals(code)){
                LoginInfoManage.getInstance().deleteLoginInfo();
                Intent mIntent = new Intent(AppConfigManage.getAppInstance(), LoginActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppConfigManage.getAppInstance().startActivity(mIntent);
            }
        }
        return null;
    }

    /**
     * Same code handling as the one-argument onSuccessed, but it also skips the toast when the
     * reply message equals the given message. message must be non-null whenever the reply carries
     * a non-empty message, since equals is called on it.
     */
    public <T extends BaseResponse> T onSuccessed(T response ,String message ){
        if(response != null){
            if(!StringUtils.isNullOrEmpty(response.message) && !message.equals(response.message) && !"操作成功".equals(response.message)){
                ToastUtils.showToast(response.message);
            }
            String code = response.code;
            if(ResponseCode.SUCCESS.equals(code)){
                return response;
            }else if(ResponseCode.TOKEN_ERROR.equals(code)){
                LoginInfoManage.getInstance().deleteLoginInfo();
                Intent mIntent = new Intent(AppConfigManage.getAppInstance(), LoginActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppConfigManage.getAppInstance().startActivity(mIntent);
            }
        }
        return null;
    }

    /**
     * Same code handling as onSuccessed, but it never shows a toast, whatever the reply message.
     */
    public <T extends BaseResponse> T onSuccessedNoToast(T response){
        if(response != null){
            String code = response.code;
            if(ResponseCode.SUCCESS.equals(code)){
                return response;
            }else if(ResponseCode.TOKEN_ERROR.equals(code)){
                LoginInfoManage.getInstance().deleteLoginInfo();
                Intent mIntent = new Intent(AppConfigManage.getAppInstance(), LoginActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppConfigManage.getAppInstance().startActivity(mIntent);
            }
        }
        return null;
    }

    /**
     * Tells the user that a request got no reply (no network, a server error).
     */
    public void onFailed() {
        ToastUtils.showToast("网络连接失败，请稍后重试");
    }

    @Override
    public void detachView() {
        super.detachView();
        reset();
    }

    private void reset() {
        if (mCompositeDisposable != null) {
            // clear disposes every tracked subscription but leaves the container usable; nulling
            // it as well makes the next addDisposable build a new one.
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public void addDisposable(Disposable mDisposable) {
        // Built on first use, so a presenter that never subscribes allocates nothing, and a
        // detached one gets a fresh container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(mDisposable);
    }

    private void removeDisposable(){
        if(mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
            mCompositeDisposable.clear(); // 清空CompositeDisposable
        }
    }
}
