package com.evnevo.abtest.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.abtest.AppConfig;

import android.app.Application;
import android.provider.Settings;

import backend.BackendServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The A/B-test config is fetched from the backend at init and read back through the app's config sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ABCenterManagerBackendTest {
    @Test
    public void configFetchedAtInitIsReadBack() throws Exception {
        BackendServer.start().state.abConfig.put("uk_messend", "0");
        // A device has an Android id; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AtomicReference<String> result = new AtomicReference<>();
        ABCenterManager.init(RuntimeEnvironment.getApplication(), "http://abtest.api.example", "1189", 1, "organic",
                1, 0, false, "", "product", "access", 1, new ABCenterManager.ABCallBack() {
                    @Override
                    public void onError(Throwable t) {
                        result.set("error: " + t);
                    }

                    @Override
                    public void onSuccess(String s) {
                        result.set(s);
                    }
                });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(result.get()), String.valueOf(result.get()).contains("uk_messend"));
        assertEquals("0", ABCenterManager.getInstance().getConfig("1189", "uk_messend"));
        assertTrue(AppConfig.INSTANCE.getUkChatConfig().isEnabled());
    }
}
