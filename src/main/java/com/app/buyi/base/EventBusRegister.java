package com.app.buyi.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * EventBus.register throws for a class without @Subscribe methods, so the base classes register
 * only screens that declare one (checked from the screen's class up to the base class).
 */
final class EventBusRegister {

    private EventBusRegister() {
    }

    static void register(Object subscriber, Class<?> baseClass) {
        if (hasSubscribe(subscriber.getClass(), baseClass) && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribe(Class<?> clazz, Class<?> baseClass) {
        for (Class<?> c = clazz; c != null && c != baseClass; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
