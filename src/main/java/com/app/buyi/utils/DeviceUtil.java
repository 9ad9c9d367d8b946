/*
 * Converts dp to pixels and reports screen width and height from the system Resources, so callers
 * need no Context.
 */
package com.app.buyi.utils;

import android.content.res.Resources;

/**
 * 设备尺寸工具类，读取系统的 DisplayMetrics，不需要 Context
 */
public class DeviceUtil {

    /**
     * dp 转 px
     */
    public static float dipToPx(float dp) {
        // Example: 16dp at density 2.0 gives 32.0 px; the result is not rounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
