package com.qb.account.login.callback;

/**
 * 账号登出回调
 */
public interface QBLogoutCallback {

    /**
     * On success
     */
    void onSuccess();

    /**
     * On failure
     */
    void onFailure(int code, Exception e);
}
