package com.tech.chat.login.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.tech.chat.boot.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start as the launcher makes it (the splash, its permissions granted), so the screens that follow
 * open as they do on a device; returns the Intent the splash hands on with (the login choice when no session is saved).
 */
public final class Launch {
    private Launch() {
    }

    public static Intent splash() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        return shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }
}
