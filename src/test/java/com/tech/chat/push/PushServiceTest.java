/*
 * Feeds pushes to the app by calling FirebaseMessagingService.deliver with a RemoteMessage built
 * from a bundle, then idles the main looper so the service's posted work runs before the
 * notification manager's shadow is read. Each shown push is also kept as an entry in the
 * NotificationData preferences. Its delete intent goes to CancelNotificationReceiver, which
 * removes that entry, or every entry when the dismissed notification is the summary. The tests
 * cover a single visitor push, folding past 30 stored entries into a summary, opening the me tab
 * from a tap, and an event that posts nothing.
 */
package com.tech.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

/**
 * A push reaches PushService through the messaging stand-in and shows a notification; tapping it opens its screen,
 * dismissing it reaches CancelNotificationReceiver, which drops the stored entry.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Before
    public void startBackend() {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void visitorPushShowsNotificationThatOpensMeTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The event code picks how the push is handled, and the gcm.n keys carry the
        // notification's title and body in the messaging library's own key format.
        bundle.putString("event", "104");
        bundle.putString("content_id", "c1");
        bundle.putString("gcm.n.title", "Someone visited you");
        bundle.putString("gcm.n.body", "Tap to see who");
        assertTrue(FirebaseMessagingService.deliver(app, new RemoteMessage(bundle)));
        // Without this idle the notification and the stored entry are not there yet when the
        // asserts run.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // getSavedIntent reads the intent held in the PendingIntent without sending it, so its
        // target and its FROM_SPLASH_PUSH_JUMP extra can be checked directly.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("jump_me_tab", opened.getStringExtra("FROM_SPLASH_PUSH_JUMP"));

        // Dismissing it sends the delete intent to CancelNotificationReceiver, which drops the stored entry.
        SharedPreferences stored = app.getSharedPreferences("NotificationData", Context.MODE_PRIVATE);
        // Exactly one entry exists after one push, which the receiver is then expected to remove.
        assertEquals(1, stored.getAll().size());
        assertEquals(CancelNotificationReceiver.class.getName(),
                shadowOf(shown.deleteIntent).getSavedIntent().getComponent().getClassName());
        // Sending the delete intent delivers it to the receiver; the following idle lets the
        // receiver's work finish before the store is read.
        shown.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertTrue(stored.getAll().isEmpty());
    }

    /** Past 30 unread pushes the next one folds them into one summary; dismissing it clears them all. */
    @Test
    public void manyPushesFoldIntoASummaryWhoseDismissalClearsAll() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences stored = app.getSharedPreferences("NotificationData", Context.MODE_PRIVATE);
        // With 31 entries stored beforehand, the summary below reads 31, not 32, so the new push
        // is not added to that count.
        for (int i = 0; i < 31; i++) {
            stored.edit().putString("earlier" + i, "message " + i).apply();
        }
        push(app, "104", "Someone visited you");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification summary = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("31 new messages", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        summary.deleteIntent.send();
        ShadowLooper.idleMainLooper();
        assertTrue(stored.getAll().isEmpty());
        // After the summary is dismissed, both the manager and the store are empty, so one
        // dismissal clears every entry.
        assertEquals(0, shadowOf(manager).size());
    }

    /** Tapping the notification starts the main screen on the tab the push names. */
    @Test
    public void tappedNotificationOpensMeTab() throws Exception {
        // The main screen is started first so the push arrives for a signed-in session; the loop
        // below then drops the activities that start queued.
        Launch.mainAs(Launch.signedIn());
        Context app = RuntimeEnvironment.getApplication();
        push(app, "104", "Someone visited you");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        while (shadowOf((Application) app).getNextStartedActivity() != null) {
            // the screens started before the tap are not the test's
        }

        // Sending the content intent records it as the next started activity, which is then built
        // the way a real tap would start it.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        Intent tapped = shadowOf((Application) app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapped).setup().get();
        // Awaiting lets pending replies apply before the current tab index is read.
        BackendReplies.await();
        assertEquals(MainActivity.meTabIndex, main.getCurrentTabIndex());
    }

    @Test
    public void dataOnlyEventShowsNoNotification() {
        Context app = RuntimeEnvironment.getApplication();
        // The title alone makes no notification; this event code posts none, and size() > 0 must
        // be false.
        push(app, "112", "state");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(manager).size() > 0);
    }

    /** A push of the event with its title, handed on as the messaging service does. */
    private static void push(Context app, String event, String title) {
        // Only event and title are set, so the tests that use this helper rely on nothing else in
        // the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        bundle.putString("gcm.n.title", title);
        FirebaseMessagingService.deliver(app, new RemoteMessage(bundle));
        // Idling inside the helper means every caller finds the service's posted work done when
        // push returns.
        ShadowLooper.idleMainLooper();
    }
}
