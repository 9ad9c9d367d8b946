package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for RongCloud IMKit's RongContext: a ContextWrapper over the application context RongIM
 * keeps (RongIM.init is not called by the app, so it needs none).
 */
public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    public static synchronized RongContext getInstance() {
        Context app = RongIM.getAppContext();
        if (sInstance == null || sInstance.getBaseContext() != app) {
            sInstance = new RongContext(app);
        }
        return sInstance;
    }
}
