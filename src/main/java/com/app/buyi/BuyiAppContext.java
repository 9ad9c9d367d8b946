/*
 * Application subclass whose onCreate runs once per process, before any activity: it publishes
 * itself as a static instance and in AppConfigManage, creates the WeChat API object there and
 * registers it under Config.WEIXIN_ID, and hooks each activity's creation and destruction to
 * ScreenManager's push and pop. It also holds a static map of friend info keyed by user ID and
 * hands out RongIM connect callbacks that only log.
 */
package com.app.buyi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.app.buyi.config.Config;
import com.app.buyi.manage.AppConfigManage;
import com.app.buyi.manage.ScreenManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口。Sets up what the app's classes read at start: the application instance, the WeChat
 * API and the activity stack.
 */
public class BuyiAppContext extends Application {
    /** 好友信息，key 为用户 ID */
    public static Map<String, UserInfo> friendUserInfOMap = new HashMap<>();
    /**
     * Null until onCreate runs, and never cleared after that.
     */
    private static BuyiAppContext sInstance;

    /**
     * Returns null if called before onCreate, for example from a static initializer that runs
     * earlier.
     */
    public static BuyiAppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppConfigManage.setAppInstance(this);
        // The API object must be stored first, because registerApp on the next line is called on
        // the stored field.
        AppConfigManage.sIWXAPI = WXAPIFactory.createWXAPI(this, Config.WEIXIN_ID);
        AppConfigManage.sIWXAPI.registerApp(Config.WEIXIN_ID);
        // Every activity, including those that bypass the base classes, goes on the stack.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed here and popped on destruction, so ScreenManager's stack follows the
                // activities that are alive.
                ScreenManager.getScreenManager().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ScreenManager.getScreenManager().popActivity(activity);
            }
        });
    }

    /**
     * 融云连接回调
     */
    public RongIMClient.ConnectCallback getConnectCallback() {
        // Each call builds a new callback. Each of the three results only writes a debug line
        // under the RongIM tag and changes no state.
        return new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.d("RongIM", "connect success " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("RongIM", "connect error " + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Log.d("RongIM", "token incorrect");
            }
        };
    }
}
