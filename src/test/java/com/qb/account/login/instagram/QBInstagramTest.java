/*
 * For each of two accounts, starts Instagram sign-in from the login choice and has the backend
 * replacement issue a code for that account. It feeds the login screen's web view client the
 * redirect with that code. Once the screen finishes, its result goes to insResultHandler, and the
 * callback's profile is checked against the account and the backend's "instagram:" entry.
 */
package com.qb.account.login.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

import com.qb.account.QBAccountSdkApi;
import com.qb.account.login.RegisterResult;
import com.tech.chat.login.ui.LoginChoiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Instagram sign-in from the login choice: the code each account's redirect carries is exchanged at Instagram's own address, and the account signs in to its backend account. */
@RunWith(RobolectricTestRunner.class)
public class QBInstagramTest {

    @Test
    public void twoAccountsSignInThroughTheCodeExchange() {
        BackendServer server = Launch.splash();
        QBAccountSdkApi.insInit("client-1", "secret-1", "https://app.example/ins");
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        for (String[] account : new String[][]{{"ig-101", "amy"}, {"ig-202", "bo"}}) {
            // A new RegisterResult each round, so an answer from the first account cannot end the
            // second one's wait.
            RegisterResult result = new RegisterResult();
            QBAccountSdkApi.insRegister(choice, result);
            ShadowActivity.IntentForResult started = shadowOf(choice).getNextStartedActivityForResult();
            QBInsLoginActivity login = Robolectric.buildActivity(QBInsLoginActivity.class, started.intent).setup().get();
            // Returns the code for this id and name, which the redirect below carries.
            String code = server.state.instagramSignIn(account[0], account[1]);
            shadowOf(login.mInnerSafeWebView).getWebViewClient().shouldOverrideUrlLoading(login.mInnerSafeWebView,
                    "https://app.example/ins?code=" + code);
            // The screen finishes only after the code exchange, so the test waits here instead of
            // idling the looper once.
            BackendReplies.until(login::isFinishing);
            QBAccountSdkApi.insResultHandler(started.requestCode, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            BackendReplies.until(result::answered);
            // Checked before the profile, so a failure shows its message instead of a null
            // profile.
            assertNull(result.failure);
            assertEquals(account[0], result.profile.getOpenId());
            assertEquals(account[1], result.profile.getNickname());
            assertTrue(server.state.accounts.containsKey("instagram:" + account[0]));
        }
    }
}
