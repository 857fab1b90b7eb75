package com.qb.account.login.callback;

/**
 * 包含字符串类型结果的回调
 */
public interface QBStringCallback {

    /**
     * On success
     */
    void onSuccess(String value);

    /**
     * On failure
     */
    void onFailure(int errorCode, String msg);
}
