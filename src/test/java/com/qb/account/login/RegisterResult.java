package com.qb.account.login;

import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBRegisterCallback;

/** A caller's register callback that keeps what the account SDK answered: the signed-in profile or the failure. */
public final class RegisterResult implements QBRegisterCallback {
    public volatile QBThirdUserProfile profile;
    public volatile Integer failureCode;
    public volatile String failure;

    @Override
    public void onSuccess(QBThirdUserProfile userProfile, boolean isNewUser) {
        profile = userProfile;
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        failureCode = errorCode;
        failure = msg;
    }

    @Override
    public void onCancel() {
    }

    /** Whether the SDK has answered either way. */
    public boolean answered() {
        return profile != null || failureCode != null;
    }
}
