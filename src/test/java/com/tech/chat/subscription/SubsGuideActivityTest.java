/*
 * Starts the free-trial guide through its companion, reads the intent from the application's
 * record of started activities, and then builds the guide from that intent. With no price from the
 * store, tapping subscribe shows "Connection Error" right away.
 */
package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.Launch;

/** The free-trial guide opens for its type; without a price from the unpaid store, subscribing shows the error. */
@RunWith(RobolectricTestRunner.class)
public class SubsGuideActivityTest {

    @Test
    public void guideOpensAndUnpaidStoreHasNoPrice() {
        Launch.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The companion starts the guide from the application rather than from an activity, so the
        // intent is taken from the application's shadow.
        SubsGuideActivity.Companion.startGuide(1, 0L, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SubsGuideActivity.class.getName(), intent.getComponent().getClassName());
        // The first argument, 1, comes through as the "type" extra.
        assertEquals(1, intent.getIntExtra("type", 0));

        SubsGuideActivity screen = Robolectric.buildActivity(SubsGuideActivity.class, intent).setup().get();
        // Lets the guide's loading requests finish before subscribe is tapped.
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        // With no price loaded, the toast is shown as soon as subscribe is tapped, with no backend
        // wait.
        assertEquals("Connection Error", ShadowToast.getTextOfLatestToast());
    }
}
