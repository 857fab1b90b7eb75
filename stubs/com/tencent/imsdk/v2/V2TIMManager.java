// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk), which needs native libraries and Tencent's server.
// Written from the calls the app makes; messages are routed in-process by IMServer.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The SDK entry: one client per process, logged in as one user at a time; callbacks run on the main looper. */
public class V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager PUSH_MANAGER = new V2TIMOfflinePushManager();

    private boolean initialized;
    private V2TIMSDKListener sdkListener;
    private volatile String loginUser;

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return PUSH_MANAGER;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Always returns true and ignores context, sdkAppID and config, and the connect callbacks are
     * posted with no network at all; the Tencent SDK uses sdkAppID to reach its server.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        sdkListener = listener;
        if (listener != null) {
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    /**
     * Any non-null userSig is accepted without verification, whereas the Tencent SDK's server
     * rejects an invalid or expired UserSig.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "invalid userID or userSig"));
            return;
        }
        loginUser = userID;
        post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    /**
     * Profiles are read from the in-process IMServer rather than queried from a server.
     */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String id : userIDList) {
            infos.add(IMServer.get().profile(id));
        }
        post(() -> callback.onSuccess(infos));
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = loginUser;
        if (user == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        IMServer.get().saveProfile(user, info);
        V2TIMUserFullInfo saved = IMServer.get().profile(user);
        post(() -> {
            callback.onSuccess();
            if (sdkListener != null) sdkListener.onSelfInfoUpdated(saved);
        });
    }

    /** The logged-in user's conversation with peer changed (a message was sent or read). */
    void conversationUpdated(String owner, String peer, boolean isNew) {
        if (!owner.equals(loginUser)) return;
        V2TIMConversation c = IMServer.get().conversation(owner, peer);
        if (c != null) CONVERSATION_MANAGER.notifyChanged(Collections.singletonList(c), isNew);
    }

    /** A message for owner arrived; only the logged-in user hears of it. */
    void messageArrived(String owner, V2TIMMessage message, boolean isNew) {
        if (!owner.equals(loginUser)) return;
        MESSAGE_MANAGER.notifyNewMessage(message);
        conversationUpdated(owner, message.getUserID(), isNew);
    }
}
