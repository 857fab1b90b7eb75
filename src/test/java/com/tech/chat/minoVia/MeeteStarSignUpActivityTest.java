/*
 * Opens the Meete Star sign-up screen as a new user on a fresh backend, steering the qualification
 * answer through the user's authState and level on the server record. The qualified test waits for
 * the loading dialog to close, then taps the sign-in image and waits for signState to move from 0
 * to 1 while the server records meetStarApply as 1. The unqualified test keeps the new user's
 * values and waits for the image to be hidden.
 */
package com.tech.chat.minoVia;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Meete Star sign-up: a qualified user applies by tapping the sign-in image; an unqualified one sees it hidden. */
@RunWith(RobolectricTestRunner.class)
public class MeeteStarSignUpActivityTest {
    private BackendState.User user;

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        user = server.state.newUser("star-account", "Star", 2);
        new Preference<Integer>("USER_ID", 0).setValue(null, user.id);
    }

    @Test
    public void qualifiedUserAppliesAndWaits() {
        // Set before the activity is built, so the qualification check it runs on start sees these
        // values.
        user.authState = 1;
        user.level = 2;
        MeeteStarSignUpActivity activity = Robolectric.buildActivity(MeeteStarSignUpActivity.class).setup().get();
        // the qualification's answer has come when its loading dialog is gone
        BackendReplies.until(() -> !activity.getLoadingDialog().isShowing());
        // signState is 0 before the tap and must become 1 after it.
        assertEquals(0, activity.signState);

        activity.findViewById(R.id.iv_sign_in).performClick();
        BackendReplies.until(() -> activity.signState == 1);
        assertEquals(1, activity.signState);
        // The application is checked on the server's record as well as on the screen.
        assertEquals(1, user.meetStarApply);
    }

    @Test
    public void unqualifiedUserSeesNoSignIn() {
        MeeteStarSignUpActivity activity = Robolectric.buildActivity(MeeteStarSignUpActivity.class).setup().get();
        BackendReplies.until(() -> activity.findViewById(R.id.iv_sign_in).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_sign_in).getVisibility());
    }
}
