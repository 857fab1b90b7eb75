package com.tech.chat.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.nearby.chat.social.online.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import backend.BackendServer;

/** Phone registration: skipping the invite code, picking a gender and a nickname lead to the birthday step. */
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

    @Test
    public void codeGenderAndNameLeadToTheBirthdayStep() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RegisterActivity.Companion.start(host, "", "5551234", "", "", "+1");
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ViewFlipper flipper = screen.findViewById(R.id.view_flipper);
        assertEquals(0, flipper.getDisplayedChild());

        screen.findViewById(R.id.tv_skip).performClick();
        screen.findViewById(R.id.btn_female).performClick();
        assertEquals(2, flipper.getDisplayedChild());
        View nameOk = screen.findViewById(R.id.btn_name_ok);
        ((EditText) screen.findViewById(R.id.et_name)).setText("Ann");
        nameOk.performClick();

        assertEquals(3, flipper.getDisplayedChild());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_skip).getVisibility());
        assertFalse(screen.isFinishing());
    }
}
