/* Stand-in for Google Play services sign-in (sign-in service, not rebuilt): the sign-in API. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInHubActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data.getStringExtra(SignInHubActivity.EXTRA_ID);
        if (id == null) {
            int code = data.getIntExtra(SignInHubActivity.EXTRA_STATUS_CODE, SignInHubActivity.SIGN_IN_CANCELLED);
            return new GoogleSignInResult(null, new Status(code, data.getStringExtra(SignInHubActivity.EXTRA_STATUS_MESSAGE)));
        }
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL), photo == null ? null : Uri.parse(photo));
        return new GoogleSignInResult(account, new Status(0, null));
    }

    /**
     * Signing out does nothing in this stub, while Play services' signOut clears the signed-in
     * account and returns a PendingResult.
     */
    public void signOut(GoogleApiClient client) {
    }
}
