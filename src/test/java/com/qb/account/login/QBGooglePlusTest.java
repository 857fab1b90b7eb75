/*
 * Runs Google sign-in twice from the login choice, each time taking the picker intent
 * googleRegister started. It hands googleResultHandler the id and display name the picker returns,
 * then waits for the callback. The last round instead opens the picker screen itself and backs out
 * of it, feeding that screen's own result code and intent to the handler.
 */
package com.qb.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.qb.account.QBAccountSdkApi;
import com.tech.chat.login.ui.LoginChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Google sign-in from the login choice: each account picked signs in to its own backend account; leaving the picker fails with sign-in's cancel code. */
@RunWith(RobolectricTestRunner.class)
public class QBGooglePlusTest {

    @Test
    public void twoAccountsSignInAndALeftPickerFails() {
        BackendServer server = Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        for (String[] account : new String[][]{{"g-101", "Amy"}, {"g-202", "Bo"}}) {
            // A new RegisterResult each round, so answered() cannot be true from the previous
            // account.
            RegisterResult result = new RegisterResult();
            QBAccountSdkApi.googleRegister(choice, result);
            ShadowActivity.IntentForResult picker = shadowOf(choice).getNextStartedActivityForResult();
            assertEquals(SignInHubActivity.class.getName(), picker.intent.getComponent().getClassName());
            QBAccountSdkApi.googleResultHandler(picker.requestCode, Activity.RESULT_OK, new Intent()
                    .putExtra(SignInHubActivity.EXTRA_ID, account[0]).putExtra(SignInHubActivity.EXTRA_DISPLAY_NAME, account[1]));
            BackendReplies.until(result::answered);
            assertEquals(account[0], result.profile.getOpenId());
            assertEquals(account[1], result.profile.getNickname());
            // The backend account is keyed "google:" plus the id, so the two ids give two
            // accounts.
            assertTrue(server.state.accounts.containsKey("google:" + account[0]));
        }

        RegisterResult left = new RegisterResult();
        QBAccountSdkApi.googleRegister(choice, left);
        ShadowActivity.IntentForResult picker = shadowOf(choice).getNextStartedActivityForResult();
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, picker.intent).setup().get();
        // Backing out sets the hub's result, which the next line passes on unchanged.
        hub.onBackPressed();
        QBAccountSdkApi.googleResultHandler(picker.requestCode, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // No wait comes before this, so failureCode must already be set when googleResultHandler
        // returns. It is boxed, so a missing answer fails the comparison instead of throwing on
        // unboxing.
        assertEquals(Integer.valueOf(SignInHubActivity.SIGN_IN_CANCELLED), left.failureCode);
    }
}
