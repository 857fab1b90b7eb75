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
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import backend.BackendReplies;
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
        Map<String, Object> log = server.state.callLogs.get(server.state.callLogs.size() - 1);
        assertEquals(peer.id, log.get("target_id"));
        assertEquals(2, log.get("type"));
    }

    /** The peer leaves the channel and hangs up: the call ends here too and its end is logged. */
    @Test
    public void thePeersHangUpEndsTheCall() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        manager.startCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false);
        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        RtcEngine peersEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { });
        peersEngine.joinChannel(manager.callToken, manager.channelName, "", 0);
        BackendReplies.await();
        assertEquals(7, manager.callState);

        peersEngine.leaveChannel();
        CallHost.peerSignals(peer.id, me.id, "end_call", 0);
        assertEquals(0, manager.callState);
        Map<String, Object> end = server.state.callLogs.get(server.state.callLogs.size() - 1);
        assertEquals(2, end.get("state"));
        assertEquals(peer.id, end.get("target_id"));
    }
}
