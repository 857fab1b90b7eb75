package com.qb.account.register.callback;

/**
 * 游客注册回调
 */
public interface QBVisitorRegisterCallback {

    void onSuccess();

    void onFailure(int errorCode, String message);
}
