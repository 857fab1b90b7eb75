/*
 * Checks that the push switches persist: a switch flipped on one screen is saved through
 * UserSettingManager when that screen is paused, stopped and destroyed, and a second screen reads
 * it back. The starting states are recorded first, so the test holds whichever defaults apply.
 */
package com.tech.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tech.chat.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chat.popup.UserSettingManager;
import backend.BackendServer;
import backend.Launch;

/** The push switches are saved when the screen stops and read back when it opens again. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @Before
    public void start() {
        Launch.splash();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    private ActivityController<PushSettingActivity> open() {
        return Robolectric.buildActivity(PushSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PushSettingActivity.class)).setup();
    }

    @Test
    public void switchesSavedAndReadBack() {
        ActivityController<PushSettingActivity> first = open();
        PushSettingActivity screen = first.get();
        SettingItemView like = screen.findViewById(R.id.item_like);
        SettingItemView match = screen.findViewById(R.id.item_match);
        boolean likeBefore = like.getSwitchState();
        boolean matchBefore = match.getSwitchState();
        like.performClick();
        // Saving happens as the screen leaves, so the whole lifecycle runs down before the stored
        // options are read.
        first.pause().stop().destroy();

        String saved = UserSettingManager.Companion.getInstance().getPushOptions();
        // The like switch's state shows up as whether the saved options string contains "2", so
        // flipping the switch flips that containment.
        assertEquals(!likeBefore, saved.contains("2"));

        // A fresh screen loads from the saved options: like shows its flipped state, and match,
        // which was never touched, keeps its value.
        PushSettingActivity again = open().get();
        assertEquals(!likeBefore, ((SettingItemView) again.findViewById(R.id.item_like)).getSwitchState());
        assertEquals(matchBefore, ((SettingItemView) again.findViewById(R.id.item_match)).getSwitchState());
    }
}
