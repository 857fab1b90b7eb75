/*
 * Declares SDK setup and account operations: init, logging, storage path, login and logout,
 * reading and writing user profiles, and offline push settings, each reporting through a callback.
 */
package app.im.callback;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

import app.user.UserInfo;

/**
 * 结果回调相关接口集合
 */
public interface ResultCallbacks {

    /**
     * EmptyCallback declares no methods, so init gives the caller no success or failure
     * notification through it.
     */
    void init(Context context, String appId, boolean debug, EmptyCallback callback);

    void setLogEnabled(boolean enabled);

    void setStoragePath(String path);

    void login(String username, String userSig, ResultCallback callback);

    void logout(ResultCallback callback);

    void fetchUserInfo(String userID, MessageCallbacks.ValueCallback2<UserInfo> callback);

    void setSelfInfo(UserInfo userInfo, ResultCallback callback);

    void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback);

    /**
     * 通用结果回调接口
     */
    interface ResultCallback {
        /**
         * 操作成功回调
         */
        void onSuccess();

        /**
         * 操作失败回调
         * @param errorCode 错误码
         * @param message 错误信息
         */
        void onError(int errorCode, String message);
    }

    /**
     * 空回调接口
     */
    interface EmptyCallback {
    }
}
