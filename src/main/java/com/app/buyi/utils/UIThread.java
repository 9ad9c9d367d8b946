package com.app.buyi.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 工具类
 */
public class UIThread {
    private static Handler sHandler;

    private static Handler getHandler() {
        // Re-created if the main looper has changed, so posts and removals share one handler.
        if (sHandler == null || sHandler.getLooper() != Looper.getMainLooper()) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /**
     * 延迟 delayMillis 毫秒后在主线程执行
     */
    public static void postInHandlerThread(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 移除尚未执行的任务
     */
    public static void removeInHandlerThread(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
