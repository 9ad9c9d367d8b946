package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongCloud IMKit's RongIM: no IM server exists here. connect accepts any non-empty
 * token (the backend's rongToken) and answers success; start*Chat open the app's own
 * rong://<package>/conversation/<type>?targetId=<id>&title=<title> VIEW intent; all state (opened
 * conversations, notification statuses, user infos) lives in memory in this object. RongIM.init is
 * not called by the app, so getInstance() works without it.
 */
public class RongIM {
    private static RongIM sInstance;

    private Context mAppContext;
    private String mCurrentUserId;
    private final Map<String, UserInfo> mUserInfos = new HashMap<>();
    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> mNotificationStatus = new HashMap<>();

    private RongIM(Context appContext) {
        mAppContext = appContext;
    }

    /**
     * One instance per application: under Robolectric every test has a new Application, and the
     * state of the previous one is dropped with it.
     */
    public static synchronized RongIM getInstance() {
        Context app = currentApplication();
        if (sInstance == null || (app != null && sInstance.mAppContext != null && sInstance.mAppContext != app)) {
            sInstance = new RongIM(app);
        }
        return sInstance;
    }

    /**
     * Answers onSuccess(userId) on the main thread for a non-empty token, onTokenIncorrect() for an
     * empty one. The user id is that of the last refreshUserInfoCache call at delivery time (the app
     * refreshes its own user right after connect), else the token itself.
     */
    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        final RongIM im = getInstance();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(token)) {
                        callback.onTokenIncorrect();
                    } else {
                        if (im.mCurrentUserId == null) {
                            im.mCurrentUserId = token;
                        }
                        callback.onSuccess(im.mCurrentUserId);
                    }
                }
            });
        }
        return im;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            mUserInfos.put(userInfo.getUserId(), userInfo);
            mCurrentUserId = userInfo.getUserId();
        }
    }

    /**
     * No IM server, so no message ever arrives: the observer is told 0 at once.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... conversationTypes) {
        if (observer != null) {
            observer.onCountChanged(0);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    /**
     * Records the conversation and starts rong://<package>/conversation/<type>?targetId=<id>&title=<title>
     * (title left out when null) with ACTION_VIEW, limited to the app's package.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        keepContext(context);
        rememberConversation(type, targetId, title);
        Uri.Builder builder = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId);
        if (title != null) {
            builder.appendQueryParameter("title", title);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Adds the conversation to the opened ones (the conversation list), or updates its title.
     */
    public void rememberConversation(Conversation.ConversationType type, String targetId, String title) {
        String key = type.getName() + "/" + targetId;
        Conversation conversation = mConversations.get(key);
        if (conversation == null) {
            mConversations.put(key, new Conversation(type, targetId, title));
        } else if (title != null) {
            conversation.setConversationTitle(title);
        }
    }

    /**
     * The conversations opened so far, oldest first.
     */
    public List<Conversation> getOpenedConversations() {
        return new ArrayList<>(mConversations.values());
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        mNotificationStatus.put(type.getName() + "/" + targetId, status);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(status);
                }
            });
        }
    }

    /**
     * The application context: the first one handed in, else the running Application.
     */
    static Context getAppContext() {
        RongIM im = getInstance();
        if (im.mAppContext == null) {
            im.mAppContext = currentApplication();
        }
        return im.mAppContext;
    }

    private void keepContext(Context context) {
        if (mAppContext == null && context != null) {
            mAppContext = context.getApplicationContext();
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
