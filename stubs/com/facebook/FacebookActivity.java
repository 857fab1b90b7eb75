/* Stand-in for the Facebook Android SDK (sign-in service, not rebuilt): the login dialog; it returns the account the user chose as its result. */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_ERROR = "error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No account is chosen here: leaving the dialog cancels the login.
        setResult(RESULT_CANCELED, new Intent());
    }
}
