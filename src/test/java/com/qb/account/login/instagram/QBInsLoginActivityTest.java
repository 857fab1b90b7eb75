/*
 * Starts Instagram sign-in from a plain activity, builds the login screen from the intent it
 * fired, and checks the authorise URL its web view loaded. It then feeds the web view client a
 * redirect that carries an error and lets the main looper run. Finally it passes the screen's
 * result to insResultHandler, whose failure reaches the callback.
 */
package com.qb.account.login.instagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.qb.account.QBAccountSdkApi;
import com.qb.account.bean.QBThirdUserProfile;
import com.qb.account.login.callback.QBRegisterCallback;
import backend.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Instagram sign-in: the authorisation page is loaded, and a refused authorisation's redirect reaches the caller's callback. */
@RunWith(RobolectricTestRunner.class)
public class QBInsLoginActivityTest {
    /**
     * Set only by onFailure; if success came instead, it stays null and the last assertion fails.
     */
    private String failure;

    @Test
    public void refusedAuthorisationIsReportedToTheCaller() {
        Launch.splash();
        // The client id and redirect address set here are the ones the authorise URL below must
        // carry.
        QBAccountSdkApi.insInit("client-1", "secret-1", "https://app.example/ins");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QBAccountSdkApi.insRegister(host, new QBRegisterCallback() {
            @Override
            public void onSuccess(QBThirdUserProfile profile, boolean newUser) {
            }

            @Override
            public void onFailure(int code, String message) {
                failure = message;
            }

            @Override
            public void onCancel() {
            }
        });
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        QBInsLoginActivity login = Robolectric.buildActivity(QBInsLoginActivity.class, started.intent).setup().get();
        assertEquals("https://api.instagram.com/oauth/authorize/?client_id=client-1&redirect_uri=https://app.example/ins&response_type=code",
                shadowOf(login.mInnerSafeWebView).getLastLoadedUrl());

        // Called directly, as the web view would be on a redirect to the redirect address; error
        // and error_reason are the refusal's query parameters.
        shadowOf(login.mInnerSafeWebView).getWebViewClient().shouldOverrideUrlLoading(login.mInnerSafeWebView,
                "https://app.example/ins?error=access_denied&error_reason=user_denied");
        // Runs the work queued on the main thread before the screen's state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        QBAccountSdkApi.insResultHandler(started.requestCode, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The message joins error and error_reason with a space.
        assertEquals("access_denied user_denied", failure);
    }
}
