/*
 * Reads and writes int values in the private preferences file named by SharedPreKey.BuYi, looked
 * up from the application instance on each call.
 */
package com.app.buyi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.buyi.manage.AppConfigManage;

/**
 * SharedPreferences 工具类，读写 SharedPreKey.BuYi 文件
 */
public class SharedPreUtils {

    private static SharedPreferences getSp() {
        return AppConfigManage.getAppInstance().getSharedPreferences(SharedPreKey.BuYi, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        getSp().edit().putInt(key, value).apply();
    }
}
