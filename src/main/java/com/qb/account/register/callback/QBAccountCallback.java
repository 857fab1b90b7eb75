package com.qb.account.register.callback;

/**
 * 账号查询回调
 */
public interface QBAccountCallback<T> {

    void onSuccess(T result);

    void onFailure(int errorCode, String message, Exception exception);
}
