package com.qb.account.register.callback;

/**
 * 邮箱账号回调
 */
public interface QBEmailCallback {

    void onSuccess(String message);

    void onFailure(int errorCode, String message, Exception exception);
}
