/*
 * Opens the About screen after the shared splash setup and checks that the red update dot stays
 * hidden while UpdateManager holds no newer version; the backend is stopped after each test.
 */
package com.tech.chat.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.tech.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.scan.UpdateManager;
import backend.BackendServer;
import backend.Launch;

/** The About screen shows no update dot while no newer version has been fetched. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void start() {
        Launch.splash();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void noUpdateDotWithoutNewerVersion() {
        // latestVersion is static, so it is cleared before the screen is built to keep a value
        // left by another test from turning the dot on.
        UpdateManager.latestVersion = null;
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.red_dot).getVisibility());
    }
}
