package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tech.chat.agore.voice.AgoreVideoChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;
import backend.BackendState;

@RunWith(RobolectricTestRunner.class)
public class AgoreCallManagerTest {
    private BackendServer server;
    private BackendState.User me, peer;

    @Before
    public void setUp() {
        server = BackendServer.start();
        me = CallHost.signIn(server, "caller", 1);
        peer = server.state.newUser("callee", "Ann", 2);
    }

    /** A video call from a profile: the invite goes to the peer over IM, the peer answers, the call is logged. */
    @Test
    public void videoCallInvitesThePeerAndIsLoggedWhenAnswered() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        assertTrue(manager.startVoiceCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AgoreVideoChatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, manager.callState);
        assertTrue(CallHost.lastSignalTo(peer.id).contains("\"inst\":\"invite\""));

        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        assertEquals(8, manager.callState);
        Map<String, Object> log = server.state.callLogs.get(0);
        assertEquals(peer.id, log.get("target_id"));
        assertEquals(2, log.get("type"));
    }
}
