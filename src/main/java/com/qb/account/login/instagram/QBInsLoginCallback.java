package com.qb.account.login.instagram;

/**
 * Ins Login Callback
 */
public interface QBInsLoginCallback {

    /**
     * @param insSession insSession
     */
    void onSuccess(QBInstagramSession insSession);

    /**
     * @param insLoginError insLoginError
     */
    void onFail(QBInsLoginError insLoginError);

}
