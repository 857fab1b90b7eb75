package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import backend.BackendReplies;
import backend.Launch;

import com.facebook.FacebookActivity;
import com.nearby.chat.social.online.R;
import com.snapchat.kit.sdk.SnapKitActivity;
import com.tech.chat.register.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login choice the splash opens: the phone button leads on; a Snapchat or Facebook sign-in of a new account leads to registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginChoiceActivityTest {

    @Test
    public void phoneButtonOpensPhoneLogin() {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void snapchatSignInOfNewAccountOpensRegistration() {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_snap_login).performClick();
        Intent grant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SnapKitActivity.class.getName(), grant.getComponent().getClassName());

        grant.setData(Uri.parse("snapkit://redirect?code=c1&external_id=snap-7&display_name=Kim"));
        Robolectric.buildActivity(SnapKitActivity.class, grant).setup();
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

        shadowOf(choice).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra(FacebookActivity.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(FacebookActivity.EXTRA_USER_ID, "fb-9")
                .putExtra(FacebookActivity.EXTRA_USER_NAME, "Lee"));
        for (int i = 0; i < 5 && shadowOf(choice).peekNextStartedActivity() == null; i++) {
            BackendReplies.await();
        }

        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook", next.getStringExtra("REGISTER_TYPE"));
        assertEquals("fb-9", next.getStringExtra("REGISTER_ACCOUNT"));
        assertEquals("Lee", next.getStringExtra("REGISTER_NICKNAME"));
        assertEquals("http://graph.facebook.com/fb-9/picture?width=600&height=600", next.getStringExtra("REGISTER_AVATAR"));
    }
}
