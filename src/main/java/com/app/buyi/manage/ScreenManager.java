/*
 * Keeps one shared stack of live activities so that other code can find the foreground activity or
 * finish many activities at once. getScreenManager creates the instance on first use. The stack's
 * top is the most recently pushed activity that has not been popped.
 */
package com.app.buyi.manage;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理。BuyiAppContext pushes each activity when it is created and pops it when it
 * is destroyed.
 */
public class ScreenManager {
    private static ScreenManager sInstance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ScreenManager() {
    }

    public static ScreenManager getScreenManager() {
        if (sInstance == null) {
            sInstance = new ScreenManager();
        }
        return sInstance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前栈顶的Activity，栈为空时返回 null
     */
    public Activity currentActivity() {
        // If A and then B were pushed, this returns B. The isEmpty check returns null where
        // Stack.peek would throw EmptyStackException.
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 关闭所有Activity
     */
    public void popAllActivity() {
        // The loop runs over a copy, so the stack can change during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 关闭除 cls 实例以外的所有Activity
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Iterating a copy is what allows the removal from activityStack inside this loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!cls.isInstance(activity)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
