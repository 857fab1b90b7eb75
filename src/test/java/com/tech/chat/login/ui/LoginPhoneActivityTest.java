package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.capture.Preference;

import backend.BackendReplies;
import backend.BackendServer;

import com.nearby.chat.social.online.R;
import com.tech.chat.register.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-in: the code the backend sends is typed on the verify page; the token is saved and a new number goes on to registration. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private LoginPhoneActivity phone() {
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class, Launch.splash()).setup().get();
        choice.findViewById(R.id.tv_login).performClick();
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText("5551234");
        return phone;
    }

    private LoginVerifyCodeActivity requestCode() {
        LoginPhoneActivity phone = phone();
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.await();
        Intent verify = shadowOf(phone).getNextStartedActivity();
        assertEquals(LoginVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        return Robolectric.buildActivity(LoginVerifyCodeActivity.class, verify).setup().get();
    }

    @Test
    public void sentCodeSavesTokenAndOpensRegistration() {
        LoginVerifyCodeActivity verify = requestCode();
        String code = BackendServer.get().state.verificationCodes.get("+15551234");
        ((EditText) verify.findViewById(R.id.edit_text_view)).setText(code);
        BackendReplies.await();
        BackendReplies.await();

        assertFalse(new Preference<String>("TOKEN_KEY", "").getValue(null, null).isEmpty());
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5551234", next.getStringExtra("REGISTER_ACCOUNT"));
        assertEquals("+1", next.getStringExtra("REGISTER_PHONE_CODE"));
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginVerifyCodeActivity verify = requestCode();
        String code = BackendServer.get().state.verificationCodes.get("+15551234");
        ((EditText) verify.findViewById(R.id.edit_text_view)).setText(code.equals("000000") ? "111111" : "000000");
        BackendReplies.await();

        assertEquals("", new Preference<String>("TOKEN_KEY", "").getValue(null, null));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void fourthCodeOfTheDayIsRefused() {
        LoginPhoneActivity phone = phone();
        for (int sent = 0; sent < 3; sent++) {
            phone.findViewById(R.id.bt_code).performClick();
            BackendReplies.await();
            assertEquals(LoginVerifyCodeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        }
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.await();

        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(phone.getString(R.string.do_not_send_code), ShadowToast.getTextOfLatestToast());
    }
}
