/*
 * Walks phone sign-in through the choice, phone, verify and register screens against the fake
 * backend. The helpers chain. phone builds the phone screen from the choice screen's intent and
 * types the number. requestCode taps send and builds the verify screen from the started intent.
 * signIn types the code the backend stored under "+1" plus the number. Tests then check backend
 * state, saved preferences, toasts and started intents. Each step waits on BackendReplies because
 * the replies arrive asynchronously.
 */
package com.tech.chat.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ImageView;

import app.capture.Preference;
import app.chat.listener.ChatUtilsKt;

import backend.BackendReplies;
import backend.Launch;
import backend.Pictures;
import backend.BackendServer;
import backend.BackendState;

import com.bumptech.glide.request.SingleRequest;
import com.nearby.chat.social.online.R;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.register.ui.RegisterActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Phone sign-in: the code the backend sends is typed on the verify page; the token is saved, a new number goes on to
 * registration (and signs up there), a registered one to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneActivityTest {

    /**
     * Reaches the phone screen the way the app does: splash setup, then the choice screen's phone
     * button, whose started intent builds LoginPhoneActivity. The number is only typed, not sent.
     */
    private LoginPhoneActivity phone(String number) {
        Launch.splash();
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        choice.findViewById(R.id.tv_login).performClick();
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.et_phone)).setText(number);
        return phone;
    }

    /**
     * Requests a code and builds the verify screen from the intent the phone screen starts once
     * the backend replies. The class assert fails the test if another screen was started instead.
     */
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
        // No button is pressed: the sign-in starts from the typed code, and the wait ends when the
        // given next screen opens, registration for a new number or main for a registered one.
        BackendReplies.until(() -> BackendReplies.opened(next));
        return verify;
    }

    @Test
    public void sentCodeSavesTokenAndOpensRegistration() {
        LoginVerifyCodeActivity verify = signIn("5551234", RegisterActivity.class);
        // The token preference defaults to an empty string, so a non-empty value shows that the
        // sign-in saved a token.
        assertFalse(new Preference<String>("TOKEN_KEY", "").getValue(null, null).isEmpty());
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5551234", next.getStringExtra("REGISTER_ACCOUNT"));
        // The dialling code +1 reaches registration as its own extra, apart from the bare number.
        assertEquals("+1", next.getStringExtra("REGISTER_PHONE_CODE"));
    }

    /** The shown Glide load's address. */
    private static Object loadedInto(ImageView view) {
        try {
            // Glide's SingleRequest keeps what it loads in a private field named model, which is
            // read here by reflection. The request itself sits on the view under Glide's custom
            // view target tag.
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            // A view Glide has not loaded into carries no tag, so null is returned and no field is
            // read.
            return request == null ? null : model.get(request);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test with an IllegalStateException that
            // wraps the reflection error.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void newNumberSignsUpWithAPictureAndTwoPhotosAndReachesMain() throws Exception {
        // A new number leads to registration, and that started intent builds the register screen
        // below.
        LoginVerifyCodeActivity verify = signIn("5556789", RegisterActivity.class);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        // The clicks follow the registration steps in order: skip, gender, name, birthday, then
        // skip again to reach the photo page.
        register.findViewById(R.id.tv_skip).performClick();
        register.findViewById(R.id.btn_male).performClick();
        ((EditText) register.findViewById(R.id.et_name)).setText("Max");
        register.findViewById(R.id.btn_name_ok).performClick();
        register.findViewById(R.id.btn_birthday_ok).performClick();
        register.findViewById(R.id.tv_skip).performClick();
        RecyclerView photos = register.findViewById(R.id.recycler_photos);
        // Slot 0 takes the profile picture and slots 1 and 2 take the photos; the confirm button
        // must be enabled once all three are added.
        Pictures.addTo(register, photos, 0, Pictures.inAlbum("face.png", 600, 800));
        Pictures.addTo(register, photos, 1, Pictures.inAlbum("beach.png", 900, 1200));
        Pictures.addTo(register, photos, 2, Pictures.inAlbum("hill.png", 900, 1200));
        assertTrue(register.findViewById(R.id.btn_choose_more_ok).isEnabled());
        register.findViewById(R.id.btn_choose_more_ok).performClick();
        BackendReplies.until(() -> BackendReplies.opened(MainActivity.class));

        BackendState state = BackendServer.get().state;
        // Accounts are keyed by "mobile:" plus the full number with its +1 code. The new user is
        // then found by that account's id.
        String account = state.accounts.get("mobile:+15556789").accountId;
        BackendState.User user = state.users.values().stream().filter(u -> u.accountId.equals(account)).findFirst().get();
        assertEquals("Max", user.profile.get("nick_name").getAsString());
        assertEquals("+15556789", user.profile.get("phone").getAsString());
        // The first three adapter entries are the stored paths, so a set of size 3 proves they are
        // all different.
        List<String> added = new ArrayList<>(register.getPhotoAdapter().getData().subList(0, 3)); // the picture, then the two photos
        assertEquals(3, new LinkedHashSet<>(added).size());
        for (String path : added) {
            // Each path must start with user-img/ and be the end of some key among the objects the
            // backend stored.
            assertTrue(path, path.startsWith("user-img/") && state.storedObjects.keySet().stream().anyMatch(k -> k.endsWith(path)));
        }
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());

        // Opens main as the new user and checks that the me tab's avatar is the first added path,
        // turned into an image address by toImageUrl.
        MainActivity main = Launch.mainAs(user);
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        String avatar = ChatUtilsKt.toImageUrl(added.get(0));
        // The avatar loads asynchronously, so the test polls until the me tab's view exists and
        // its Glide request targets that address.
        BackendReplies.until(() -> main.meFragment.getView() != null && avatar.equals(loadedInto(main.meFragment.getView().findViewById(R.id.ri_icon))));
        assertEquals(avatar, loadedInto(main.meFragment.getView().findViewById(R.id.ri_icon)));
        // EditActivity is built with no intent, and its first three photos must match the
        // registration order.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        assertEquals(added, edit.getPhotoAdapter().getData().subList(0, 3)); // the picture in slot 0, the photos in the order added
    }

    @Test
    public void registeredNumberGoesToMain() {
        // The first sign-in only creates the account. A user is then added to it directly in
        // backend state, so the second sign-in of the same number finds a registered user.
        assertEquals(RegisterActivity.class.getName(), shadowOf(signIn("5552345", RegisterActivity.class)).getNextStartedActivity().getComponent().getClassName());
        BackendState state = BackendServer.get().state;
        BackendState.User user = state.newUser(state.accounts.get("mobile:+15552345").accountId, "Ann", 1);

        LoginVerifyCodeActivity verify = signIn("5552345", MainActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
        // The saved USER_ID must equal the created user's id; the preference's default of 0 would
        // mean nothing was saved.
        assertEquals(user.id, (int) new Preference<Integer>("USER_ID", 0).getValue(null, null));
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginVerifyCodeActivity verify = requestCode("5553456");
        // The backend keys codes by the full number, including +1.
        String code = BackendServer.get().state.verificationCodes.get("+15553456");
        // The toast count is taken before typing, so only a new toast ends the wait below. The
        // typed code always differs from the real one: 111111 if the code is 000000, otherwise
        // 000000.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) verify.findViewById(R.id.edit_text_view)).setText(code.equals("000000") ? "111111" : "000000");
        // the sign-in's refusal is shown as a toast
        BackendReplies.until(() -> ShadowToast.shownToastCount() > toasts);

        // An empty token, no started screen and an open page together show that the refused code
        // saved nothing.
        assertEquals("", new Preference<String>("TOKEN_KEY", "").getValue(null, null));
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void fourthCodeOfTheDayIsRefused() {
        LoginPhoneActivity phone = phone("5554567");
        // Each of three requests opens the verify screen; each intent is consumed so the next pass
        // sees only its own.
        for (int sent = 0; sent < 3; sent++) {
            phone.findViewById(R.id.bt_code).performClick();
            BackendReplies.until(() -> BackendReplies.opened(LoginVerifyCodeActivity.class));
            assertEquals(LoginVerifyCodeActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth request for the same number is expected to get the do_not_send_code toast and
        // start no screen.
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.until(() -> phone.getString(R.string.do_not_send_code).equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(phone).getNextStartedActivity());
        assertEquals(phone.getString(R.string.do_not_send_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resendCountdownColoursTheSecondsLeft() {
        LoginVerifyCodeActivity verify = requestCode("5554567");
        // Idling the main looper for two seconds lets the countdown tick before the tip is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Spanned tips = (Spanned) ((TextView) verify.findViewById(R.id.tv_tips)).getText();
        // The tip is expected to hold one coloured span whose text is two digits followed by
        // "sec".
        ForegroundColorSpan accent = tips.getSpans(0, tips.length(), ForegroundColorSpan.class)[0];
        String seconds = tips.subSequence(tips.getSpanStart(accent), tips.getSpanEnd(accent)).toString();
        assertTrue(seconds, seconds.matches("\\d{2}sec"));
        // The whole tip reads "Resend code in " followed by those coloured seconds.
        assertEquals("Resend code in " + seconds, tips.toString());
    }

    @Test
    public void resendLinkIsEnabledWhenTheCountdownEndedInTheBackground() {
        LoginPhoneActivity phone = phone("5555678");
        phone.findViewById(R.id.bt_code).performClick();
        BackendReplies.until(() -> BackendReplies.opened(LoginVerifyCodeActivity.class));
        ActivityController<LoginVerifyCodeActivity> visit = Robolectric.buildActivity(LoginVerifyCodeActivity.class, shadowOf(phone).getNextStartedActivity()).setup();
        visit.pause().stop(); // the user leaves the app during the countdown
        // The looper idles 101 seconds while the screen is stopped, so the countdown runs out in
        // the background as the test's name describes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        visit.restart().start().resume();
        // One more second after resuming lets the screen refresh the tip before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView tips = visit.get().findViewById(R.id.tv_tips);
        assertTrue(tips.isEnabled());
        assertEquals(visit.get().getString(R.string.resend), tips.getText().toString());
    }
}
