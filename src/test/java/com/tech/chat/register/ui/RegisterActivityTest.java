/*
 * Drives the registration screen under Robolectric against an in-process backend that is started
 * before each test and stopped after it. Every test enters through open, which calls the
 * companion's start from a bare host activity and then builds the screen from the intent that host
 * recorded, so the screen receives exactly the extras start puts on it. submit walks a sign-in
 * profile through every step in order, and registered then looks up the result in the backend's
 * user map by nickname. Tests whose outcome depends on a backend reply poll with
 * BackendReplies.until before they assert.
 */
package com.tech.chat.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import com.nearby.chat.social.online.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import backend.Labels;
import backend.Launch;
import backend.Pictures;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.dialog.SingleCommonDialog;
import com.yalantis.ucrop.UCropActivity;

/** Registration: a word on each control, the steps in order, the nickname check, and a man's account created from a sign-in's profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void startBackend() {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    private RegisterActivity open(String type, String account, String avatar, String nickname, String phoneCode) {
        Launch.splash();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.Companion.start(host, type, account, avatar, nickname, phoneCode);
        // getNextStartedActivity takes the intent that start fired from the host, so the extras
        // tested are the ones start really writes rather than ones built by hand here.
        return Robolectric.buildActivity(RegisterActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void codeGenderAndNameLeadToTheBirthdayStep() {
        // An empty type with a phone account and country code opens the flow at child 0 of the
        // flipper.
        RegisterActivity screen = open("", "5551234", "", "", "+1");
        ViewFlipper flipper = screen.findViewById(R.id.view_flipper);
        assertEquals(0, flipper.getDisplayedChild());

        // Skip leaves the code step, and a gender tap advances by itself with no confirm button,
        // which is why the flipper is already on child 2 before the name is typed.
        screen.findViewById(R.id.tv_skip).performClick();
        screen.findViewById(R.id.btn_female).performClick();
        assertEquals(2, flipper.getDisplayedChild());
        View nameOk = screen.findViewById(R.id.btn_name_ok);
        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann");
        nameOk.performClick();

        // Confirming the name lands on child 3, and that step hides the skip control.
        assertEquals(3, flipper.getDisplayedChild());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_skip).getVisibility());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachControlOfEachStepAndOfThePhotoSheetShowsAWord() {
        RegisterActivity screen = open("", "5551234", "", "", "+1");
        RecyclerView photos = screen.findViewById(R.id.recycler_photos);
        // A RecyclerView has no children until it is measured and laid out, so it is given a full
        // 1080 by 1920 screen to make room for all nine photo slots.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        assertEquals(9, photos.getChildCount());
        // Labels.missing returns the controls that lack a word, and "[]" is the printed form of an
        // empty list, so the assertion fails with the offending views named.
        assertEquals("[]", Labels.missing(screen.getWindow().getDecorView()).toString());

        // Tapping the first slot opens the photo sheet dialog, whose controls are then checked the
        // same way.
        photos.getChildAt(0).performClick();
        assertEquals("[]", Labels.missing(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString());
    }

    @Test
    public void pictureUnder300PixelsIsRefusedBeforeTheCrop() throws Exception {
        RegisterActivity screen = open("", "5551234", "", "", "+1");
        RecyclerView photos = screen.findViewById(R.id.recycler_photos);
        // The picture is 200 wide and 400 high, so one side below 300 is enough for a refusal even
        // though the other side is above it.
        Pictures.pick(screen, photos, 0, Pictures.inAlbum("small.png", 200, 400));
        assertFalse(BackendReplies.opened(UCropActivity.class));
        assertEquals(screen.getString(R.string.photo_invalid_toast), ShadowToast.getTextOfLatestToast());
        // The refused slot keeps the empty string, and with no photo the confirm button stays
        // disabled.
        assertEquals("", screen.getPhotoAdapter().getData().get(0));
        assertFalse(screen.findViewById(R.id.btn_choose_more_ok).isEnabled());
    }

    @Test
    public void emptyNicknameCannotBeConfirmed() {
        RegisterActivity screen = open("", "5551234", "", "", "+1");
        EditText name = screen.findViewById(R.id.et_name);
        name.setText("Ann");
        // The confirm button follows the field's text both ways: it is enabled by "Ann" and
        // disabled again once the field is empty.
        assertTrue(screen.findViewById(R.id.btn_name_ok).isEnabled());
        name.setText("");
        assertFalse(screen.findViewById(R.id.btn_name_ok).isEnabled());
    }

    private RegisterActivity submit(int gender, String nickname) {
        // A sign-in type with its own avatar and nickname, and no phone code, so the name field is
        // already filled when the name step comes up.
        RegisterActivity screen = open("snapchat", "snap-" + nickname, "http://img.example/a.jpg", nickname, "");
        // Skip passes the code step, and the gender tap then advances on its own.
        screen.findViewById(R.id.tv_skip).performClick();
        screen.findViewById(gender == 0 ? R.id.btn_male : R.id.btn_female).performClick();
        // The name comes prefilled from the sign-in, so it is confirmed without typing.
        screen.findViewById(R.id.btn_name_ok).performClick();
        // The birthday is confirmed at its default value, and the birthday assertion below relies
        // on that.
        screen.findViewById(R.id.btn_birthday_ok).performClick();
        screen.findViewById(R.id.tv_skip).performClick();
        // Confirming the photo step sends the registration to the backend.
        screen.findViewById(R.id.btn_choose_more_ok).performClick();
        return screen;
    }

    private static BackendState.User registered(String nickname) {
        // A linear scan over every backend user that returns the first nickname match, or null
        // when there is none, which is what the refusal test asserts.
        for (BackendState.User u : BackendServer.get().state.users.values()) {
            if (nickname.equals(u.profile.get("nick_name").getAsString())) return u;
        }
        return null;
    }

    @Test
    public void womanWithoutFaceInHerPhotosIsNotRegistered() {
        RegisterActivity screen = submit(1, "Eva");
        // The refusal shows up as a SingleCommonDialog, so the test waits until one is showing
        // before it checks that no account exists.
        BackendReplies.until(() -> ShadowDialog.getLatestDialog() instanceof SingleCommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertNull(registered("Eva"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void manWithProfilePhotoIsRegisteredAndMainOpens() {
        RegisterActivity screen = submit(0, "Kim");
        BackendReplies.until(() -> BackendReplies.opened(MainActivity.class));

        BackendState.User user = registered("Kim");
        assertEquals(0, user.profile.get("gender").getAsInt());
        // The sign-in avatar URL becomes the path of the first entry in facades.
        assertEquals("http://img.example/a.jpg", user.profile.getAsJsonArray("facades").get(0).getAsJsonObject().get("path").getAsString()); // the picture is the facade of sequence 0
        // The untouched birthday defaults to 18 years before the current year, so for a current
        // year N the stored string begins with N−18.
        assertTrue(user.profile.get("birthday").getAsString().startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 18)));
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void backAfterARefusedRegistrationStepsBack() {
        // the server refuses the registration with code 400, as it refuses an unknown invite code
        Map<String, Object> routes = (Map) BackendServer.get().state.routes;
        // The register route is handed the invite-code route's handler, which answers 400, so
        // registration fails through the screen's normal error path.
        routes.put("/api/v1/user/register/*", routes.get("/api/v1/validate/invite_code"));
        RegisterActivity screen = submit(0, "Lee");
        // The request is over once the loading dialog hides, and only then are the toast and the
        // step read.
        BackendReplies.until(() -> !screen.getLoadingDialog().isShowing());
        assertEquals(screen.getString(R.string.request_failed_code, 400), ShadowToast.getTextOfLatestToast());
        ViewFlipper flipper = screen.findViewById(R.id.view_flipper);
        int step = flipper.getDisplayedChild();

        // After the failure, back moves the flipper one child back rather than closing the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        assertEquals(step - 1, flipper.getDisplayedChild());
    }
}
