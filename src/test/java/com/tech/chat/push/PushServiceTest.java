package com.tech.chat.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/** A push reaches PushService through the messaging stand-in, shows a notification, and its dismissal is cleared. */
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
    public void visitorPushShowsNotificationThatOpensMeTab() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("event", "104");
        bundle.putString("content_id", "c1");
        bundle.putString("gcm.n.title", "Someone visited you");
        bundle.putString("gcm.n.body", "Tap to see who");
        assertTrue(FirebaseMessagingService.deliver(app, new RemoteMessage(bundle)));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("jump_me_tab", opened.getStringExtra("FROM_SPLASH_PUSH_JUMP"));

        // Dismissing it sends the delete intent to CancelNotificationReceiver, which drops the stored entry.
        SharedPreferences stored = app.getSharedPreferences("NotificationData", Context.MODE_PRIVATE);
        assertEquals(1, stored.getAll().size());
        Intent delete = shadowOf(shown.deleteIntent).getSavedIntent();
        new CancelNotificationReceiver().onReceive(app, delete);
        assertTrue(stored.getAll().isEmpty());
    }

    @Test
    public void dataOnlyEventShowsNoNotification() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("event", "112");
        bundle.putString("gcm.n.title", "state");
        FirebaseMessagingService.deliver(app, new RemoteMessage(bundle));
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(manager).size() > 0);
    }
}
