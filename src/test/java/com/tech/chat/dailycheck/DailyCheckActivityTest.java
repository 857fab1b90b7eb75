/*
 * Checks that a signed-in user's daily check-in is recorded and paid by the test backend. The task
 * screen is opened first so that its loading fills UserInfo's daily check data. Only then is the
 * check-in dialog built, and its button tapped.
 */
package com.tech.chat.dailycheck;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.task.TaskActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The check-in dialog (shown once the missions and the week's rewards are loaded) checks in and is paid. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckActivityTest {

    @Test
    public void checkIn() {
        BackendState.User me = Launch.signedIn();
        Robolectric.buildActivity(TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)).setup();
        // The test polls backend replies until the daily check is non-null, so the dialog built
        // next reads data that is already there rather than an empty state.
        BackendReplies.until(() -> UserInfo.companion.getInstance().getDailyCheck() != null);

        DailyCheckActivity screen = Robolectric.buildActivity(DailyCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DailyCheckActivity.class)).setup().get();
        // Seven items, one for each day of the week's rewards.
        assertEquals(7, screen.checkItems.size());
        screen.findViewById(R.id.btn_check).performClick();
        // The balance lives in the backend's user state, so this wait ends only once the check-in
        // request has been served.
        BackendReplies.until(() -> Float.valueOf(55f).equals(me.wallet.get("diamond")));
        // Exactly one stored sign day shows the tap checked in once.
        assertEquals(1, me.signDays.size());
        assertEquals(55f, (float) me.wallet.get("diamond"), 0f);
    }
}
