/*
 * Drives the moment-notification screen against the in-process backend. A user is stored as the
 * signed-in id, and another user's notification on that user's moment is seeded. The screen is
 * opened through its own start helper. The test waits for the one entry and checks that it was
 * marked read. It then taps the row with an avatar and expects the detail screen for that moment.
 */
package com.tech.chat.momentnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** The likes and comments on my moments, from the square's bell: a tap opens the moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentNotificationActivityTest {

    @Test
    public void aLikeOnMyMomentIsListedAndOpensIt() {
        BackendServer server = BackendServer.start();
        // Set before the Preference write and the screen's creation, so both run against the
        // Robolectric application.
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        BackendState.User me = server.state.newUser("owner", "Me", 1);
        // Stores the new user's id under USER_ID; the screen then lists that user's notifications.
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        long mine = server.state.newMoment(me, "my garden");
        server.state.notify(me, server.state.newUser("fan", "Ann", 2), server.state.moment(mine), 0, "", 1);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through start checks the intent the app really builds; the caller's shadow
        // captures it unsent.
        MomentNotificationActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MomentNotificationActivity screen = Robolectric.buildActivity(MomentNotificationActivity.class, intent).setup().get();
        // Loading is asynchronous, so the test waits until the single seeded notification reaches
        // the adapter.
        BackendReplies.until(() -> screen.adapter.getItemCount() == 1);

        assertEquals(1, screen.adapter.getItemCount());
        assertEquals(Boolean.TRUE, me.notifies.get(0).get("read"));
        RecyclerView list = screen.findViewById(R.id.xrv_notify);
        // A RecyclerView has no child views until it is measured and laid out, so an exact
        // 1080x1920 pass is needed before rows can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Takes the first child holding an avatar view, so a child without one is skipped; the
        // loop stops once row is set.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.biw_avatar) != null) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MomentDetailActivity.class.getName(), next.getComponent().getClassName());
        // 0 is the default when the extra is missing, so a match proves the id newMoment returned
        // was passed on.
        assertEquals(mine, next.getLongExtra("moment_id", 0));
    }
}
