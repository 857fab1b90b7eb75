/*
 * Runs one answered video call through the backend replacement and checks the foreground
 * notification that the call service posts: its title is the peer's name and its text says a video
 * call is running. Sending the notification's content intent must start AgoreVideoChatActivity
 * with start_from set to in_call. The call is ended at the close so the shared call manager is
 * idle again.
 */
package com.tech.chat.agore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.tech.chat.agore.voice.AgoreVideoChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.call.AgoreCallManager;
import app.call.CallHost;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** The call service keeps a video call in the notification bar; tapping it goes back to the call screen. */
@RunWith(RobolectricTestRunner.class)
public class AgoreServiceTest {
    @Test
    public void aVideoCallShowsItsNotificationWhichLeadsBackToTheCall() throws Exception {
        BackendServer server = BackendServer.start();
        BackendState.User me = CallHost.signIn(server, "notified", 1);
        BackendState.User peer = server.state.newUser("notifier", "Ann", 2);
        CallHost.call(peer, true);
        CallHost.peerSignals(peer.id, me.id, "answer", 1);

        // The service is reached through the call manager's binder instead of being built
        // directly, so the notification checked is the one the running call posted.
        AgoreService service = AgoreCallManager.Companion.getInstance().serviceBinder.getService();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Ann", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Video call in progress", shown.extras.getString(Notification.EXTRA_TEXT));

        // Drains the Intents the call has already started, so the next read is the one the
        // notification's tap sends.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        shown.contentIntent.send();
        // The test waits after send() so that the Intent it starts is recorded before it is read.
        BackendReplies.await();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgoreVideoChatActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("in_call", back.getStringExtra("start_from"));
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }
}
