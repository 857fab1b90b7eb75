/*
 * Starts ExoPlayActivity the way a caller does, through its launcher with a video path and fixed
 * arguments, then builds the screen from the intent the caller recorded. The tests check that
 * setup alone leaves the player in status 2, which the class comment reads as playing, and that
 * the close control finishes the screen. They also check that the player listener's buffering and
 * ready states toggle the spinner and the control bar, and that an empty path finishes the screen
 * at once.
 */
package com.tech.chat.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.player.MeeteControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A moment's video full screen, as the feed's video tap opens it: it plays at once, and close ends the screen. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayActivityTest {

    @Test
    public void playsThenCloseEndsTheScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the first argument differs between tests; the rest are the same fixed values in
        // each, so a change to the launcher's parameters touches all three tests.
        ExoPlayActivity.launcher.start(caller, "/sdcard/Movies/clip.mp4", true, 7L, 3, 720, 1280, null);
        // The launcher starts the activity from the caller, so the intent is read from the
        // caller's shadow and not the application's.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ExoPlayActivity screen = Robolectric.buildActivity(ExoPlayActivity.class, intent).setup().get();
        assertEquals(2, screen.exoPlay.getStatus());

        screen.findViewById(R.id.ic_chat_image_show_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bufferingShowsTheSpinnerAndPlaybackHidesIt() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExoPlayActivity.launcher.start(caller, "/sdcard/Movies/clip.mp4", true, 7L, 3, 720, 1280, null);
        ExoPlayActivity screen = Robolectric.buildActivity(ExoPlayActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        MeeteControl control = screen.control;

        // The player reports that it is buffering (2), then ready (3).
        screen.exoPlay.getPlayerListener().onPlaybackStateChanged(2);
        // Buffering must both show the button and give it an animation, so a shown but still
        // button fails the second check.
        assertEquals(View.VISIBLE, control.controlButton.getVisibility());
        assertNotNull(control.controlButton.getAnimation());

        // After ready, the button's visibility and its animation are both checked, so hiding the
        // button without clearing its animation fails the test.
        screen.exoPlay.getPlayerListener().onPlaybackStateChanged(3);
        assertEquals(View.GONE, control.controlButton.getVisibility());
        assertNull(control.controlButton.getAnimation());
        assertEquals(View.VISIBLE, control.controlBar.getVisibility());
    }

    @Test
    public void momentWithoutVideoClosesTheScreen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ExoPlayActivity.launcher.start(caller, "", true, 7L, 3, 720, 1280, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // An empty path is the no-video case: the screen must be finishing as soon as setup
        // returns, with no further input.
        assertTrue(Robolectric.buildActivity(ExoPlayActivity.class, intent).setup().get().isFinishing());
    }
}
