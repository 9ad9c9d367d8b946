/*
 * Holds the login response in one lazily created instance, backed by CacheUtils: setters write
 * memory and cache together, and getters reload from the cache when memory is empty. User info
 * lives inside that response, so its accessors go through getLoginInfo first.
 */
package com.app.buyi.manage;

import com.app.buyi.model.response.ResponseLogin;
import com.app.buyi.model.response.UserInfo;
import com.app.buyi.utils.CacheUtils;

/**
 * 登录信息管理类
 */

public class LoginInfoManage {
    private ResponseLogin mResponseLogin;
    private static LoginInfoManage sInstance;

    private LoginInfoManage() {

    }

    /**
     * 获取当前实例
     */
    public static LoginInfoManage getInstance() {
        if (sInstance == null) {
            sInstance = new LoginInfoManage();
        }
        return sInstance;
    }

    /**
     * 设置登录信息
     *
     * @param mResponseLogin 登录成功后的响应信息
     */
    public void setLoginInfo(ResponseLogin mResponseLogin) {
        this.mResponseLogin = mResponseLogin;
        CacheUtils.cacheLoginInfoData(mResponseLogin);
    }

    /**
     * 获取登录信息
     */
    public ResponseLogin getLoginInfo() {
        if (this.mResponseLogin == null){
            // When memory is empty, e.g. on the first call, the cached copy is loaded.
            mResponseLogin = CacheUtils.getLoginInfoData();
        }
        return mResponseLogin;
    }

    /**
     * 删除用户信息
     */
    public void deleteLoginInfo() {
        CacheUtils.deleteLoginInfoData();
        this.mResponseLogin = null;
    }

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    public void setUserInfo(UserInfo userInfo) {
        // This call also loads mResponseLogin from the cache, which the next line dereferences;
        // the update is then re-cached through setLoginInfo.
        if (getLoginInfo() == null){
            return;
        }
        this.mResponseLogin.userInfo = userInfo;
        setLoginInfo(mResponseLogin);
    }

    /**
     * 获取用户信息
     */
    public UserInfo getUserInfo() {
        if (getLoginInfo() == null){
            return null;
        }
        return this.mResponseLogin.userInfo;
    }
}
