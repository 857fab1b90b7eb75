/*
 * Follows a push to a purchase. A Firebase message with event 1000 and opt_code gift_pack:1 posts
 * a notification. Its saved content Intent starts MainActivity, which starts GiftPackActivity with
 * pack id "1". The pack shows a price of 100, and confirming its guide buys it: 150 diamonds fall
 * to 50 and the bag gains 10 of gift 1 and 5 of gift 2. The second test checks that back on the
 * guide waits for its scale-out before the screen finishes. Both advance the main looper by fixed
 * times to let the animations run.
 */
package com.tech.chat.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** A push's jump code opens the gift pack through the main screen; buying it pays its diamonds and fills the bag. */
@RunWith(RobolectricTestRunner.class)
public class GiftPackActivityTest {

    @Test
    public void pushedPackIsBoughtIntoTheBag() {
        BackendState.User me = Launch.signedIn();
        me.wallet.put("diamond", 150f);
        SessionManager2.INSTANCE.login2();
        // Login replies are drained before the push is delivered.
        BackendReplies.await();
        Application app = RuntimeEnvironment.getApplication();
        Bundle push = new Bundle();
        push.putString("event", "1000");
        push.putString("opt_code", "gift_pack:1");
        push.putString("gcm.n.title", "A gift pack for you");
        FirebaseMessagingService.deliver(app, new RemoteMessage(push));
        // Idling the main looper runs whatever the delivery queued, so the notification exists
        // when it is read below.
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's PendingIntent is unwrapped to the Intent a tap would send, which is
        // then used to start MainActivity.
        Intent opened = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        Robolectric.buildActivity(MainActivity.class, opened).setup();
        Intent next;
        // MainActivity can start other screens as it launches; the loop skips them until the gift
        // pack. If none is the pack, next becomes null and the loop fails with a
        // NullPointerException.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!GiftPackActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("1", next.getStringExtra("key_gift_pack_id"));
        GiftPackActivity pack = Robolectric.buildActivity(GiftPackActivity.class, next).setup().get();
        // The price comes from the backend after the screen opens, so the text is polled until it
        // reads 100.
        BackendReplies.until(() -> "100".equals(((TextView) pack.findViewById(R.id.tv_price)).getText().toString()));
        assertEquals("100", ((TextView) pack.findViewById(R.id.tv_price)).getText().toString());

        pack.findViewById(R.id.tv_guide_ok).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the guide scales out, then the purchase starts
        BackendReplies.await();
        // 150 − 100 leaves 50 diamonds; the bag now holds the pack's contents, 10 of gift 1 and 5
        // of gift 2.
        assertEquals(10, (int) me.giftBag.get(1));
        assertEquals(5, (int) me.giftBag.get(2));
        assertEquals(50f, me.wallet.get("diamond"), 0f);
        assertEquals(View.VISIBLE, pack.findViewById(R.id.ll_result_view2).getVisibility());
    }

    /** Back on the pack's guide lets the guide scale out before the screen closes. */
    @Test
    public void backOnTheGuideClosesTheScreenAfterTheGuideScalesOut() {
        Launch.signedIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiftPackActivity.class).putExtra("key_gift_pack_id", "1");
        GiftPackActivity pack = Robolectric.buildActivity(GiftPackActivity.class, open).setup().get();
        BackendReplies.until(() -> "100".equals(((TextView) pack.findViewById(R.id.tv_price)).getText().toString()));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the guide scales in
        // A full back press needs both the down and the up event.
        pack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pack.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Straight after the press the screen is still open; it finishes only once the scale-out
        // has run.
        assertFalse(pack.isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the guide scales out
        assertTrue(pack.isFinishing());
    }
}
