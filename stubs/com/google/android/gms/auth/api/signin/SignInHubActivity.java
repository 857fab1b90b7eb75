/* Stand-in for Google Play services sign-in (sign-in service, not rebuilt): the account picker; the chosen account comes back in its result. */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "display_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photo_url";
    public static final String EXTRA_STATUS_CODE = "status_code";
    public static final String EXTRA_STATUS_MESSAGE = "status_message";
    /** Google sign-in's status code for a sign-in the user left (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    public static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No account is chosen here: leaving the picker cancels, and the result carries sign-in's cancelled status.
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS_CODE, SIGN_IN_CANCELLED));
    }
}
