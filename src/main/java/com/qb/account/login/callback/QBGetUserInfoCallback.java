package com.qb.account.login.callback;

import com.qb.account.bean.QBThirdUserProfile;

/**
 * Get current userInfo callback
 */
public interface QBGetUserInfoCallback {

    /**
     * On success
     */
    void onSuccess(QBThirdUserProfile data);

    /**
     * On failure
     */
    void onFailure(int code, String message);
}
