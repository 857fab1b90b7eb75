/*
 * Drives the real-person check against the in-process test backend. setUp creates a backend user
 * and stores its id in the USER_ID preference. The test then taps submit, answers the camera
 * request by writing the activity's photoFile itself, and waits for the backend to mark the user
 * checked. photoFile links the click that launches the camera to the result handler that uploads
 * it, so the file has to be written after the click and before receiveResult.
 */
package com.tech.chat.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Real-person check: the selfie taken from the intro page is uploaded and submitted, then the result page opens. */
@RunWith(RobolectricTestRunner.class)
public class RealAuthenticationIntroActivityTest {
    private BackendState.User user;

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        user = server.state.newUser("auth-account", "Auth", 2);
        // Storing the backend user's id here makes the upload and submit go out as that user,
        // whose authState the test reads afterwards.
        new Preference<Integer>("USER_ID", 0).setValue(null, user.id);
    }

    @Test
    public void selfieIsSubmittedAndResultPageOpens() throws Exception {
        RealAuthenticationIntroActivity activity = Robolectric.buildActivity(RealAuthenticationIntroActivity.class).setup().get();
        activity.findViewById(R.id.btn_submit).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (FileOutputStream out = new FileOutputStream(activity.photoFile)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // No camera app runs under Robolectric, so the bytes are written into photoFile by the
        // test and the result carries no data Intent; the activity has to take the photo from
        // photoFile.
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        // Upload and submit answer asynchronously; until keeps polling until the backend holds
        // state 1 and the result page has been started.
        BackendReplies.until(() -> user.authState == 1 && BackendReplies.opened(RealAuthenticationResultActivity.class));

        assertNotNull(user.authPhoto);
        assertEquals(1, user.authState);
        assertEquals(RealAuthenticationResultActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
