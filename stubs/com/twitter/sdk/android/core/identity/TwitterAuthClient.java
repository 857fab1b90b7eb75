/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): authorisation: opens OAuthActivity and turns its result into a session. */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.User;

/**
 * Unlike Twitter Kit, which can hand sign-in to the installed Twitter app, this always opens
 * OAuthActivity, and the session's user gets language en with no image or email.
 */
public class TwitterAuthClient {
    private Callback<TwitterSession> pending;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pending = callback;
        activity.startActivityForResult(new Intent(activity, OAuthActivity.class), TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE || pending == null) {
            return;
        }
        Callback<TwitterSession> callback = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        User user = new User(data.getStringExtra(OAuthActivity.EXTRA_USER_ID), data.getStringExtra(OAuthActivity.EXTRA_SCREEN_NAME),
                null, null, "en");
        TwitterSession session = new TwitterSession(new TwitterAuthToken(data.getStringExtra(OAuthActivity.EXTRA_TOKEN),
                data.getStringExtra(OAuthActivity.EXTRA_TOKEN_SECRET)), user);
        TwitterCore.getInstance().getSessionManager().setActiveSession(session);
        callback.success(new Result<>(session));
    }
}
