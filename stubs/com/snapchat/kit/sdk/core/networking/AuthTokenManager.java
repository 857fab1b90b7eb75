/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): the token grant: opens SnapKitActivity, which receives the redirect. */
package com.snapchat.kit.sdk.core.networking;

import android.content.Context;
import android.content.Intent;

import com.snapchat.kit.sdk.SnapKitActivity;

public class AuthTokenManager {
    private final Context context;
    private String accessToken;

    public AuthTokenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startTokenGrant() {
        Intent intent = new Intent(context, SnapKitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean hasAccessToken() {
        return accessToken != null;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void clearToken() {
        accessToken = null;
    }
}
