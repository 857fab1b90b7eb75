/*
 * Drives the program from its launcher entry through up to five screens under Robolectric and
 * prints each screen's visible text. start boots the backend replacement, grants storage and
 * location permissions and launches SplashActivity with a launcher Intent. Each loop pass idles
 * the main looper, prints the current activity's view tree through show and print, then builds
 * whichever activity that screen started next. The walk ends when a screen starts nothing or after
 * five screens.
 */
package com.tech.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.chat.boot.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import backend.BackendServer;

/**
 * Starts the program as the launcher would: the backend replacement on localhost, MainApplication and
 * SplashActivity under Robolectric; follows the screens the app opens by its own Intents and prints what
 * each shows. Not part of the test suite (run by the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // start() returns the running server, and its url() is printed so the run's log shows
        // where the backend calls go.
        System.out.println("backend replacement at " + BackendServer.start().url());
        // The permissions are granted before the splash is built, so permission checks made during
        // its setup already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup() drives create, start, resume and visible, so the splash has its layout and has
        // queued its first work before the loop idles the looper.
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The cap of five screens ends the run even if screens keep opening one another.
        for (int screens = 0; activity != null && screens < 5; screens++) {
            // Idling advances the fake clock four seconds and runs the work that falls due, so
            // delayed splash steps run before the screen is printed and its next Intent is read.
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            show(activity);
            // Only the first Intent this screen started is followed, so a screen that starts
            // several leaves the rest unread.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next activity is built from the class named in the Intent's component and from
            // the Intent itself, so its extras reach it as they would on a device.
            activity = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /**
     * Heads each screen with its class name, then walks the window's whole decor view so that both
     * the title and the content text print.
     */
    private static void show(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Depth-first walk that prints each visible TextView that has text, including Button and
     * EditText, which are TextView subclasses. A view that isn't VISIBLE skips its whole subtree.
     * The indent is passed down unchanged, so the output stays flat.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
