/*
 * Signs in with Twitter through the login choice and logs out, then registers by email and logs
 * out again, and finally signs in with a second Twitter account. Each Twitter sign-in gives the
 * SDK's result handler the intent OAuthActivity would return, without running that screen. After
 * each logout, both the backend account's access token and the SDK's kept token are checked to be
 * null.
 */
package com.qb.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

import com.qb.account.login.RegisterResult;
import com.qb.account.login.callback.QBLogoutCallback;
import com.qb.account.register.callback.QBEmailCallback;
import com.tech.chat.login.ui.LoginChoiceActivity;
import com.twitter.sdk.android.core.identity.OAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Logging out of the account SDK: after a Twitter and after an email sign-in the token is gone, and the next Twitter sign-in is the new account's. */
@RunWith(RobolectricTestRunner.class)
public class QBAccountSdkApiLogoutTest {
    private BackendServer server;
    private String registered;
    /**
     * Null until logout answers, then true on success or the failure's exception, so a failed
     * assertion shows which failure came.
     */
    private Object loggedOut;

    @Test
    public void logoutClearsTheTokenSoTheNextSignInIsTheNewAccount() {
        server = Launch.splash();
        QBAccountSdkApi.twInit("key-1", "secret-1");
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        twitterSignIn(choice, "tw-101", "Amy");
        logout(QBAccountType.TWITTER);
        // The backend keeps accounts under the sign-in type and the Twitter id.
        assertNull(server.state.accounts.get("twitter:tw-101").accessToken);

        QBAccountSdkApi.emailRegister("bo@mail.example", "secret-2", new QBEmailCallback() {
            @Override
            public void onSuccess(String message) {
                registered = message;
            }

            @Override
            public void onFailure(int errorCode, String message, Exception exception) {
                registered = message;
            }
        });
        // Either callback sets registered to its message, so the wait ends either way and the next
        // line tells the two apart.
        BackendReplies.until(() -> registered != null);
        assertEquals("success", registered);
        logout(QBAccountType.EMAIL);
        assertNull(server.state.accounts.get("email:bo@mail.example").accessToken);

        // The profile must now carry tw-202 as its openId, not the first account's id.
        twitterSignIn(choice, "tw-202", "Cy");
    }

    private void twitterSignIn(LoginChoiceActivity choice, String id, String name) {
        RegisterResult result = new RegisterResult();
        QBAccountSdkApi.twRegister(choice, result);
        ShadowActivity.IntentForResult login = shadowOf(choice).getNextStartedActivityForResult();
        assertEquals(OAuthActivity.class.getName(), login.intent.getComponent().getClassName());
        // The extras carry the user id, name, token and secret that OAuthActivity returns, and the
        // request code is the one twRegister started it with.
        QBAccountSdkApi.twResultHandler(login.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra(OAuthActivity.EXTRA_USER_ID, id).putExtra(OAuthActivity.EXTRA_SCREEN_NAME, name)
                .putExtra(OAuthActivity.EXTRA_TOKEN, "tk-" + id).putExtra(OAuthActivity.EXTRA_TOKEN_SECRET, "ts-" + id));
        BackendReplies.until(result::answered);
        assertEquals(id, result.profile.getOpenId());
        assertNotNull(server.state.accounts.get("twitter:" + id).accessToken);
    }

    private void logout(QBAccountType type) {
        // Reset first, or the wait below would end at once on the earlier logout's value.
        loggedOut = null;
        QBAccountSdkApi.logout(type, new QBLogoutCallback() {
            @Override
            public void onSuccess() {
                loggedOut = true;
            }

            @Override
            public void onFailure(int code, Exception e) {
                loggedOut = e;
            }
        });
        BackendReplies.until(() -> loggedOut != null);
        assertEquals(true, loggedOut);
        // Logout also empties the SDK's own token store.
        assertNull(QBTokenManager.getInstance().get());
    }
}
