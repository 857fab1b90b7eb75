/*
 * Checks what happens to an answered voice call when its screen is left. setUp starts a call from
 * a plain host activity, builds the call screen from the Intent the host started, has the peer
 * answer, and drains the Intents started so far. One test shrinks the call with overlays denied
 * and expects the overlay permission screen. It then grants the permission through the settings
 * result and expects a FloatAudioView as the window manager's callback. The other test closes the
 * call screen and checks that the notification receiver reopens it with start_from set to in_call.
 */
package com.tech.chat.agore.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.agore.audio.AgoreAudioChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.floating.FloatAudioView;
import app.gift.GiftUiHelper;
import app.floating.FloatWindowManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** A voice call left for another screen goes on in the floating window, which needs the overlay permission. */
@RunWith(RobolectricTestRunner.class)
public class FloatPermissionActivityTest {
    /**
     * The application's shadow records the Intents that are started outside any activity, such as
     * those from the permission flow and the notification receiver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller rather than an activity, so that the tests can drive pause, stop and
     * destroy themselves.
     */
    private ActivityController<AgoreAudioChatActivity> callScreen;

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BackendState.User me = CallHost.signIn(server, "floater", 1);
        BackendState.User peer = server.state.newUser("floated", "Ann", 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call goes through the manager's wrapper from a plain host, so the call screen's
        // Intent is read from that host.
        AgoreCallManager.Companion.getInstance().startCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false);
        callScreen = Robolectric.buildActivity(AgoreAudioChatActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        // Empties the application's queue of started Intents, so each test's first read is one
        // that the test itself caused.
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    @Test
    public void shrinkingTheCallAsksForTheOverlayThenShowsTheFloatingWindow() {
        // As on a device: the overlay op stays at its default until the user grants the permission.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                "android:system_alert_window", android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Overlays are refused, so shrinking is expected to ask for the permission instead of
        // showing the window.
        ShadowSettings.setCanDrawOverlays(false);
        callScreen.get().findViewById(R.id.iv_shrink).performClick();
        // The call screen is taken down as it would be when left; the permission screen opens
        // after this, so the test waits until it has been started.
        callScreen.pause().stop().destroy();
        BackendReplies.until(() -> BackendReplies.opened(FloatPermissionActivity.class));
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatPermissionActivity.class.getName(), ask.getComponent().getClassName());

        FloatPermissionActivity activity = Robolectric.buildActivity(FloatPermissionActivity.class, ask).setup().get();
        activity.findViewById(R.id.button).performClick();
        // The button must start the system overlay settings for a result. The test then switches
        // overlays on and hands back RESULT_OK with the activity's own requestCode, as a return
        // from settings would.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        activity.onActivityResult(activity.requestCode, Activity.RESULT_OK, null);
        // Waits for both results together: the permission screen finishing and the floating audio
        // view becoming the manager's callback.
        BackendReplies.until(() -> activity.isFinishing() && FloatWindowManager.Companion.getInstance().getCallback() instanceof FloatAudioView);
        assertTrue(activity.isFinishing());
        assertTrue(FloatWindowManager.Companion.getInstance().getCallback() instanceof FloatAudioView);
    }

    @Test
    public void theCallNotificationReturnsToTheCallScreen() {
        // The screen is finished and then destroyed, so it is gone before the notification is
        // tapped.
        callScreen.get().finish();
        callScreen.pause().stop().destroy();
        // A pending intent for id 1 is created first, and onReceive is then called directly with
        // an Intent carrying extra_id 1, so no broadcast dispatch takes part.
        NotificationReceiver.Companion.createPendingIntent(app, 100, 1);
        Intent tap = new Intent(app, NotificationReceiver.class).putExtra("extra_id", 1);
        new NotificationReceiver().onReceive(app, tap);
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(AgoreAudioChatActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("in_call", back.getStringExtra("start_from"));
    }
}
