/* Stand-in for Google Play services sign-in (sign-in service, not rebuilt): a sign-in result. */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public final class GoogleSignInResult {
    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
