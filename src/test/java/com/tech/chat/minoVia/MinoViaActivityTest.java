/*
 * Opens the female settings screen the way the app does: Launch.splash runs first, a plain
 * Activity calls MinoViaActivity.Companion.start, and the intent it records builds the screen.
 * After the backend replies are in, each of two rows must start its own screen; the sleep between
 * the taps keeps the second one outside the screen's half-second tap guard.
 */
package com.tech.chat.minoVia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The female settings screen (the me tab's entry): its rows open the chat price and the invite list. */
@RunWith(RobolectricTestRunner.class)
public class MinoViaActivityTest {

    @Test
    public void rowsOpenThePriceAndInviteScreens() throws InterruptedException {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("star", "Star", 2).id);
        // Run before the screen opens, so the app is set up as it would be after the splash.
        Launch.splash();
        // A bare Activity only serves as caller, so the intent start builds, extras included, can
        // be taken from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MinoViaActivity.Companion.start(caller);
        MinoViaActivity activity = Robolectric.buildActivity(MinoViaActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        BackendReplies.await();

        activity.findViewById(R.id.fl_chat_price).performClick();
        assertEquals(ChatPriceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second tap within half a second (by the wall clock) is ignored.
        Thread.sleep(600);
        activity.findViewById(R.id.fl_invite_users).performClick();
        assertEquals(FemaleInviteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
