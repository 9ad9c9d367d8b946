package com.app.buyi.manage;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

/**
 * 应用配置管理类
 */
public class AppConfigManage {
    /** 微信API，由 BuyiAppContext 创建 */
    public static IWXAPI sIWXAPI;
    private static Application sAppInstance;

    public static void setAppInstance(Application application) {
        sAppInstance = application;
    }

    public static Application getAppInstance() {
        return sAppInstance;
    }

    /**
     * 缓存目录：the external cache dir when there is one, else the internal one; created if
     * missing.
     */
    public static String getAppCacheDir() {
        File dir = sAppInstance.getExternalCacheDir();
        if (dir == null) {
            dir = sAppInstance.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
