package com.qb.account.login.callback;

/**
 * Facebook Permissions request callback
 */
public interface QBFacebookPermissionRequestCallback {

    /**
     * On success
     */
    void onSuccess();

    /**
     * On failure
     */
    void onFailure();
}
