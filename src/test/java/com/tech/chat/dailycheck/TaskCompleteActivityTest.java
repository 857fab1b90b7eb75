/*
 * Follows a mission from completion to its reward. Completing mission 3 through MissionManager
 * makes the backend mark it done and the app start the task-complete screen. The test builds that
 * screen from the intent the app started and taps its button to claim. It then waits until the
 * backend has paid.
 */
package com.tech.chat.dailycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallet.MissionManager;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** A finished mission opens the task-complete dialog; claiming there is paid by the backend. */
@RunWith(RobolectricTestRunner.class)
public class TaskCompleteActivityTest {

    @Test
    public void completedMissionClaimed() {
        BackendState.User me = Launch.signedIn();
        MissionManager.Companion.getInstance().completeTask(3, true);
        // Completion is asserted only after this wait, by which point the backend has answered.
        BackendReplies.until(() -> BackendReplies.opened(TaskCompleteActivity.class));
        assertTrue(me.missionsDone.contains(3));
        // The start was recorded on the application's shadow, so the intent is read from there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TaskCompleteActivity.class.getName(), opened.getComponent().getClassName());

        // Building from the recorded intent gives the screen the same extras the app passed.
        TaskCompleteActivity screen = Robolectric.buildActivity(TaskCompleteActivity.class, opened).setup().get();
        screen.findViewById(R.id.btn).performClick();
        // Reaching 60 diamonds together with a reward mark on mission 3 shows the claim was paid.
        BackendReplies.until(() -> Float.valueOf(60f).equals(me.wallet.get("diamond")));
        assertTrue(me.missionsRewarded.contains(3));
        assertEquals(60f, me.wallet.get("diamond"), 0f);
    }
}
