package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import app.capture.Preference;

import backend.BackendReplies;
import backend.Launch;
import backend.BackendServer;
import backend.BackendState;

import com.nearby.chat.social.online.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.register.ui.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Phone sign-in: the code the backend sends is typed on the verify page; the token is saved, a new number goes on to registration, a registered one to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    private LoginPhoneActivity phone(String number) {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_login).performClick();
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        return phone;
    }

    private LoginVerifyCodeActivity requestCode(String number) {
        LoginPhoneActivity phone = phone(number);
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.until(() -> BackendReplies.opened(LoginVerifyCodeActivity.class));
        Intent verify = shadowOf(phone).getNextStartedActivity();
        assertEquals(LoginVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        return Robolectric.buildActivity(LoginVerifyCodeActivity.class, verify).setup().get();
    }

    /** Types the code the backend sent and returns the page once the sign-in's answer has opened the next screen. */
    private LoginVerifyCodeActivity signIn(String number, Class<?> next) {
        LoginVerifyCodeActivity verify = requestCode(number);
        ((EditText) verify.findViewById(R.id.edit_text_view)).setText(BackendServer.get().state.verificationCodes.get("+1" + number));
        BackendReplies.until(() -> BackendReplies.opened(next));
        return verify;
    }

    @Test
    public void sentCodeSavesTokenAndOpensRegistration() {
        LoginVerifyCodeActivity verify = signIn("5551234", RegisterActivity.class);
        assertFalse(new Preference<String>("TOKEN_KEY", "").getValue(null, null).isEmpty());
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5551234", next.getStringExtra("REGISTER_ACCOUNT"));
        assertEquals("+1", next.getStringExtra("REGISTER_PHONE_CODE"));
    }

    @Test
    public void registeredNumberGoesToMain() {
        assertEquals(RegisterActivity.class.getName(), shadowOf(signIn("5552345", RegisterActivity.class)).getNextStartedActivity().getComponent().getClassName());
        BackendState state = BackendServer.get().state;
        BackendState.User user = state.newUser(state.accounts.get("mobile:+15552345").accountId, "Ann", 1);

        LoginVerifyCodeActivity verify = signIn("5552345", MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, (int) new Preference<Integer>("USER_ID", 0).getValue(null, null));
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginVerifyCodeActivity verify = requestCode("5553456");
        String code = BackendServer.get().state.verificationCodes.get("+15553456");
        int toasts = ShadowToast.shownToastCount();
        ((EditText) verify.findViewById(R.id.edit_text_view)).setText(code.equals("000000") ? "111111" : "000000");
        // the sign-in's refusal is shown as a toast
        BackendReplies.until(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("", new Preference<String>("TOKEN_KEY", "").getValue(null, null));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void fourthCodeOfTheDayIsRefused() {
        LoginPhoneActivity phone = phone("5554567");
        for (int sent = 0; sent < 3; sent++) {
            phone.findViewById(R.id.bt_code).performClick();
            BackendReplies.until(() -> BackendReplies.opened(LoginVerifyCodeActivity.class));
            assertEquals(LoginVerifyCodeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        }
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.until(() -> phone.getString(R.string.do_not_send_code).equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(phone.getString(R.string.do_not_send_code), ShadowToast.getTextOfLatestToast());
    }
}
