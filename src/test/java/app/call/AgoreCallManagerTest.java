/*
 * Drives AgoreCallManager end to end under Robolectric, against a BackendServer started fresh for
 * each test with a signed-in caller and a peer. Tests place or receive calls through CallHost and
 * deliver the peer's signals as IM custom messages. They assert on the manager's callState, the
 * signals sent to the peer and the call logs the server records. Each test ends the current call
 * afterwards so it doesn't carry into the next test.
 */
package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.tech.chat.agore.voice.AgoreVideoChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.tech.chat.db.UsersDatabase;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDaoImpl;
import app.wallet.SessionManager2;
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
        // me is signed in on the device, while peer exists only in the server's state.
        me = CallHost.signIn(server, "caller", 1);
        peer = server.state.newUser("callee", "Ann", 2);
    }

    @After
    public void endTheCall() {
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }

    /** A video call from a profile: the invite goes to the peer over IM, the peer answers, the call is logged. */
    @Test
    public void videoCallInvitesThePeerAndIsLoggedWhenAnswered() {
        // true asks for a video call, and the intent returned must open the video chat screen.
        Intent intent = CallHost.call(peer, true);
        assertNotNull(intent);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        assertEquals(AgoreVideoChatActivity.class.getName(), intent.getComponent().getClassName());
        // callState is 2 right after the invite is sent and 8 once the peer's answer arrives.
        assertEquals(2, manager.callState);
        assertTrue(CallHost.lastSignalTo(peer.id).contains("\"inst\":\"invite\""));

        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        assertEquals(8, manager.callState);
        // The server's first call log must name the peer as target and carry type 2.
        Map<String, Object> log = CallHost.lastCallLog(server, 0);
        assertEquals(peer.id, log.get("target_id"));
        assertEquals(2, log.get("type"));
    }

    /** The peer leaves the channel and hangs up: the call ends here too and its end is logged. */
    @Test
    public void thePeersHangUpEndsTheCall() {
        CallHost.call(peer, false);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        // A second RTC engine joins the same channel with the call's token to stand in for the
        // peer. After the queued replies are processed, callState is 7.
        RtcEngine peersEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { });
        peersEngine.joinChannel(manager.callToken, manager.channelName, "", 0);
        BackendReplies.await();
        assertEquals(7, manager.callState);

        peersEngine.leaveChannel();
        // Leaving the channel and then sending end_call brings callState to 0. The log at index 2
        // must record state 2 with the peer as target.
        CallHost.peerSignals(peer.id, me.id, "end_call", 0);
        assertEquals(0, manager.callState);
        Map<String, Object> end = CallHost.lastCallLog(server, 2);
        assertEquals(2, end.get("state"));
        assertEquals(peer.id, end.get("target_id"));
    }

    /** Someone else's invite while this user is on a call is answered busy, and the call goes on. */
    @Test
    public void anInviteDuringACallIsAnsweredBusy() {
        CallHost.call(peer, true);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        BackendState.User other = server.state.newUser("other-caller", "Eve", 2);
        // A hand-built invite from a third user arrives over IM while the first call is up. The
        // manager must answer busy and keep both its state and its peer.
        String invite = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + other.id + "#1\",\"token\":\"t\","
                + "\"agore_type\":0,\"chat_from\":\"chat_call\",\"callFromSelf\":true}";
        IMServer.get().post(String.valueOf(other.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(invite.getBytes(StandardCharsets.UTF_8)));
        assertTrue(CallHost.signalled(other.id, "busy"));
        assertEquals(2, manager.callState);
        assertEquals(String.valueOf(peer.id), manager.peerAimId);
    }

    private static UserConversationExt storedConversation(int peer) {
        return ((UserConversationExtDaoImpl) UsersDatabase.Companion.getInstance().userRelationshipDao()).getById(String.valueOf(peer));
    }

    /** Hanging up a video call with a friend records it on the stored conversation, which a reopened store reads back. */
    @Test
    public void hangingUpRecordsTheCallOnTheStoredConversation() {
        // Friendship on both sides makes the sign-in store a conversation for the peer, and its
        // call record starts empty.
        me.friends.add(peer.id);
        peer.friends.add(me.id);
        SessionManager2.INSTANCE.login2(); // the sign-in stores the friends' conversations
        BackendReplies.await();
        assertEquals("", storedConversation(peer.id).lastCallRecord);

        CallHost.call(peer, true);
        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        AgoreCallManager.Companion.getInstance().endCallByUser();
        // The record is written later, so queued replies are processed up to ten times until it
        // appears.
        for (int i = 0; i < 10 && storedConversation(peer.id).lastCallRecord.isEmpty(); i++) {
            BackendReplies.await();
        }
        // After clearAll the lookup below goes through UsersDatabase again, so the record must
        // come from storage rather than the earlier instance.
        UsersDatabase.Companion.clearAll();
        assertTrue(storedConversation(peer.id).lastCallRecord.startsWith("1_"));
    }

    /** A voice invite while the screen is locked lifts the lock screen; when the caller gives up, the lock screen is back. */
    @Test
    public void theLockScreenComesBackWhenTheCallerGivesUp() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        // With the keyguard locked, an incoming voice invite sets callState to 3, and a keyguard
        // lock taken afterwards is disabled. The caller's end_call sets the state to 0 and enables
        // the lock again.
        shadowOf(keyguard).setKeyguardLocked(true);
        String invite = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + peer.id + "#1\",\"token\":\"t\","
                + "\"agore_type\":0,\"chat_from\":\"chat_call\",\"callFromSelf\":true}";
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(invite.getBytes(StandardCharsets.UTF_8)));
        BackendReplies.await();
        KeyguardManager.KeyguardLock lock = keyguard.newKeyguardLock("test");
        assertEquals(3, AgoreCallManager.Companion.getInstance().callState);
        assertFalse(shadowOf(lock).isEnabled());

        CallHost.peerSignals(peer.id, me.id, "end_call", 0);
        assertEquals(0, AgoreCallManager.Companion.getInstance().callState);
        assertTrue(shadowOf(lock).isEnabled());
    }

    /** The call's token reaches the peer on one line, as the RTC service reads it. */
    @Test
    public void theInvitesTokenIsOneLine() {
        CallHost.call(peer, true);
        String token = AgoreCallManager.Companion.getInstance().callToken;
        // The token must appear verbatim as the invite's token value, start with 006 and contain
        // no newline, which would split the value across lines.
        assertTrue(CallHost.lastSignalTo(peer.id).contains("\"token\":\"" + token + "\""));
        assertTrue(token.startsWith("006"));
        assertFalse(token, token.contains("\n"));
    }
}
