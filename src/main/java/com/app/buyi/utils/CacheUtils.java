/*
 * Saves, loads and removes the login response through SerializeTools under the single key
 * LOGIN_INFO, using the application instance from AppConfigManage as context. Removal deletes the
 * file of that same name in the app's files directory.
 */
package com.app.buyi.utils;

import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.model.response.ResponseLogin;

import java.io.File;

public class CacheUtils {
    //登录信息
    public static final String LOGIN_INFO = "key_login_info";

    ///////////////////////登录信息/////////////////////////////

    public static boolean cacheLoginInfoData(ResponseLogin info) {
        return SerializeTools.cacheObj(AppConfigManage.getAppInstance(), LOGIN_INFO, info);
    }

    public static ResponseLogin getLoginInfoData() {
        return SerializeTools.getObj(AppConfigManage.getAppInstance(), LOGIN_INFO, ResponseLogin.class);
    }

    public static void deleteLoginInfoData() {
        File file = new File(AppConfigManage.getAppInstance().getFilesDir(), LOGIN_INFO);
        SerializeTools.deletePath(file);
    }

}
