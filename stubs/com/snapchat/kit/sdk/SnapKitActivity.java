/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): the activity that receives the authorisation redirect (code, external_id, display_name, avatar) and reports the login state. */
package com.snapchat.kit.sdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.snapchat.kit.sdk.login.models.MeData;

public class SnapKitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri redirect = getIntent().getData();
        String code = redirect == null ? null : redirect.getQueryParameter("code");
        if (code == null || code.isEmpty()) {
            // Opened without a redirect: the user has not granted access yet.
            if (redirect != null) {
                SnapLogin.getLoginStateController(this).onLoginFailed();
                finish();
            }
            return;
        }
        SnapLogin.me = new MeData(redirect.getQueryParameter("external_id"),
                redirect.getQueryParameter("display_name"), redirect.getQueryParameter("avatar"));
        SnapLogin.getAuthTokenManager(this).setAccessToken(code);
        SnapLogin.getLoginStateController(this).onLoginSucceeded();
        finish();
    }
}
