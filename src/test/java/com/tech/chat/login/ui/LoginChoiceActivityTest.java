/*
 * Drives the login choice screen after the splash setup: each test builds the screen, clicks one
 * control and reads the started intent from Robolectric's shadow. The terms test follows the link
 * into the web page and fetches the loaded address over real HTTP. The Snapchat and Facebook tests
 * hand a grant back, either as a redirect to SnapKitActivity or as an activity result. They then
 * wait for the backend to start registration with the account's details.
 */
package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendReplies;
import backend.Launch;

import com.facebook.FacebookActivity;
import com.nearby.chat.social.online.R;
import com.snapchat.kit.sdk.SnapKitActivity;
import com.tech.chat.register.ui.RegisterActivity;
import com.tech.chat.widget.WebViewActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login choice the splash opens: the phone button leads on; a Snapchat or Facebook sign-in of a new account leads to
 * registration; the terms link opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginChoiceActivityTest {

    @Test
    public void phoneButtonOpensPhoneLogin() {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_login).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only intents started after this one.
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsLinkLoadsTheTermsPage() throws Exception {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        TextView links = choice.findViewById(R.id.tv_privacy);
        // the link the user taps: the words "Terms of Use"
        int terms = links.getText().toString().indexOf("Terms") + 2;
        ((Spanned) links.getText()).getSpans(terms, terms, ClickableSpan.class)[0].onClick(links);
        // The span's click starts the web page from the choice screen, so its intent is read from
        // that screen's shadow.
        Intent web = shadowOf(choice).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The WebView is expected as the first child of the fl_webview frame; any other child
        // would make this cast throw ClassCastException.
        WebView view = (WebView) ((FrameLayout) page.findViewById(R.id.fl_webview)).getChildAt(0);

        // the page the WebView was given, fetched as the WebView fetches it
        HttpURLConnection connection = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        // This is a real network request: the test fails if the address is unreachable or answers
        // anything but 200.
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read and decoded as UTF-8 before the title is searched for.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>Terms of Service</title>"));
        }
    }

    @Test
    public void snapchatSignInOfNewAccountOpensRegistration() {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_snap_login).performClick();
        // The grant intent is read from the application's shadow, while the later registration
        // intent comes from the choice screen's shadow.
        Intent grant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SnapKitActivity.class.getName(), grant.getComponent().getClassName());

        // The redirect carries the code, the external id and the display name. The asserts below
        // expect external_id back as REGISTER_ACCOUNT and display_name as REGISTER_NICKNAME.
        grant.setData(Uri.parse("snapkit://redirect?code=c1&external_id=snap-7&display_name=Kim"));
        // Building SnapKitActivity with the redirect as its data hands the grant back to the
        // sign-in flow on the choice screen.
        Robolectric.buildActivity(SnapKitActivity.class, grant).setup();
        // Whether the account is new is decided by an asynchronous backend reply, so the test
        // polls until registration opens before reading the intent.
        BackendReplies.until(() -> BackendReplies.opened(RegisterActivity.class));

        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("snapchat", next.getStringExtra("REGISTER_TYPE"));
        assertEquals("snap-7", next.getStringExtra("REGISTER_ACCOUNT"));
        assertEquals("Kim", next.getStringExtra("REGISTER_NICKNAME"));
    }

    @Test
    public void facebookSignInOfNewAccountOpensRegistrationWithItsPicture() {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_fb_login).performClick();
        Intent login = shadowOf(choice).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());

        // receiveResult delivers the result as if FacebookActivity had returned OK with a token, a
        // user id and a name.
        shadowOf(choice).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookActivity.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(FacebookActivity.EXTRA_USER_ID, "fb-9")
                .putExtra(FacebookActivity.EXTRA_USER_NAME, "Lee"));
        // Awaits backend replies at most five times and stops as soon as an activity has started.
        // Peek leaves that intent queued for the read below.
        for (int i = 0; i < 5 && shadowOf(choice).peekNextStartedActivity() == null; i++) {
            BackendReplies.await();
        }

        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", next.getStringExtra("REGISTER_TYPE"));
        assertEquals("fb-9", next.getStringExtra("REGISTER_ACCOUNT"));
        assertEquals("Lee", next.getStringExtra("REGISTER_NICKNAME"));
        // The avatar address is built from the Facebook user id fb-9 with a width and height of
        // 600.
        assertEquals("http://graph.facebook.com/fb-9/picture?width=600&height=600", next.getStringExtra("REGISTER_AVATAR"));
    }
}
