/*
 * Exercises the broadcast settings screen and the push path for gift broadcasts. The open method
 * builds a fresh settings screen on each call, which lets the first test reopen it and find the
 * stored choice. The second test starts the main screen for a signed-in user and delivers a
 * Firebase message whose attach_info is JSON through the messaging service. It then polls the
 * backend replies until the banner holds a view, and checks the banner text and the emptied stored
 * queue.
 */
package com.tech.chat.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import com.tech.chat.R;
import com.tech.chat.db.CommonDatabase;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.broadcast.queue.BroadcastManager;
import app.capture.ServerClock;
import app.chat.db.GiftBroadcastDaoImpl;
import backend.BackendReplies;
import backend.Launch;

/**
 * The broadcast choice is stored when the screen is left and checked again when it opens. A gift broadcast pushed to
 * the app goes through the broadcast queue to the main screen's banner.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {

    /**
     * Each call builds and resumes a new instance, so a later call sees only what an earlier one
     * stored.
     */
    private BroadcastActivity open() {
        return Robolectric.buildActivity(BroadcastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BroadcastActivity.class)).setup().get();
    }

    @Test
    public void anonymousChoiceSaved() {
        Launch.signedIn();
        BroadcastActivity screen = open();
        ((RadioButton) screen.findViewById(R.id.rbt_2)).setChecked(true);
        // The choice is saved on leaving, so back must be pressed before the setting is read.
        screen.findViewById(R.id.iv_back).performClick();
        // The second radio button is stored as the value 2.
        assertEquals(2, BroadcastManager.INSTANCE.getBroadcastSetting());
        assertEquals(true, ((RadioButton) open().findViewById(R.id.rbt_2)).isChecked());
    }

    @Test
    public void pushedGiftBroadcastQueuedToTheMainScreen() {
        MainActivity main = Launch.mainAs(Launch.signedIn());
        Bundle push = new Bundle();
        push.putString("event", "206");
        push.putString("attach_info", "{\"type\":2,\"send_name\":\"Ann\",\"send_id\":7,\"receiver_name\":\"Bob\","
                + "\"receiver_id\":8,\"count\":1,\"gift_id\":1,\"time\":1500,\"push_time\":"
                + ServerClock.getInstance().getCurrentTime() + "}");
        // Delivered through the messaging service as a real push would be, rather than handed to
        // the queue directly.
        FirebaseMessagingService.deliver(RuntimeEnvironment.getApplication(), new RemoteMessage(push));

        ViewGroup banner = main.findViewById(R.id.layout_anim_vg);
        // At most ten rounds of waiting, ending as soon as the banner holds a view; if none
        // arrives, the tv_des lookup below fails.
        for (int i = 0; i < 10 && banner.getChildCount() == 0; i++) {
            BackendReplies.await();
        }
        assertTrue(((TextView) banner.findViewById(R.id.tv_des)).getText().toString().startsWith("Ann just sent Bob"));
        // taken from the queue, so its stored copy is gone
        assertTrue(((GiftBroadcastDaoImpl) CommonDatabase.holder.getInstance().giftBroadcastDao()).getAll().isEmpty());
    }
}
