package app.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    /** The text of the last custom message this user's IM history with peerId holds. */
    static String lastSentTo(String peerId) {
        List<V2TIMMessage> out = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peerId, 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> list) { out.addAll(list); }
            @Override public void onError(int code, String desc) { }
        });
        BackendReplies.await();
        return new String(out.get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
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

        String peerId = String.valueOf(peer.id), token = manager.callToken, channel = manager.channelName;
        assertTrue(lastSentTo(peerId).contains("\"inst\":\"invite\""));

        String answer = "{\"type\":\"kAgore\",\"inst\":\"answer\",\"channel_name\":\"" + channel + "\",\"token\":\"" + token
                + "\",\"agore_type\":1,\"callFromSelf\":false}";
        IMServer.get().post(peerId, String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(answer.getBytes(StandardCharsets.UTF_8)));
        BackendReplies.await();
        assertEquals(8, manager.callState);
        Map<String, Object> log = server.state.callLogs.get(0);
        assertEquals(peer.id, log.get("target_id"));
        assertEquals(2, log.get("type"));
    }
}
