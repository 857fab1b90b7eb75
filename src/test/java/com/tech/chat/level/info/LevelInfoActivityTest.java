/*
 * Checks that the level screen shows the signed-in user's experience from the backend. The test
 * sets the experience in backend state and opens the screen. It waits for the reply to fill the
 * current-progress text, then checks the bar against the max-progress text.
 */
package com.tech.chat.level.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The level page shows the backend's level progress. */
@RunWith(RobolectricTestRunner.class)
public class LevelInfoActivityTest {

    @Test
    public void showsProgress() {
        BackendState.User me = Launch.signedIn();
        // Set before the screen is built, so the screen's request to the backend already reads 30.
        me.exp = 30;
        LevelInfoActivity screen = Robolectric.buildActivity(LevelInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LevelInfoActivity.class)).setup().get();
        // The backend reply arrives asynchronously, so the test polls until the text reads 30
        // before asserting.
        BackendReplies.until(() -> "30".equals(((TextView) screen.findViewById(R.id.tv_current_progress)).getText().toString()));
        assertEquals("30", ((TextView) screen.findViewById(R.id.tv_current_progress)).getText().toString());
        int upgrade = Integer.parseInt(((TextView) screen.findViewById(R.id.tv_max_progress)).getText().toString());
        // The bar holds a rounded percentage of the shown maximum. For example, a maximum of 120
        // gives 30 / 120 * 100 = 25.
        assertEquals(Math.round(30f / upgrade * 100), ((ProgressBar) screen.findViewById(R.id.progress_level)).getProgress());
    }
}
