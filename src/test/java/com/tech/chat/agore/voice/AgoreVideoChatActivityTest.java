package com.tech.chat.agore.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tech.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.call.AgoreCallManager;
import app.call.CallHost;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

@RunWith(RobolectricTestRunner.class)
public class AgoreVideoChatActivityTest {
    private BackendServer server;
    private BackendState.User me, peer;

    @Before
    public void setUp() {
        server = BackendServer.start();
        me = CallHost.signIn(server, "video-caller", 1);
        peer = server.state.newUser("video-callee", "Ann", 2);
        me.wallet.put("diamond", 500f);
    }

    /** A video call: the peer's video shows once its engine joins the channel; hanging up ends and logs the call. */
    @Test
    public void peersVideoShowsAndHangUpEndsTheCall() {
        Intent intent = CallHost.call(peer, true);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        AgoreVideoChatActivity activity = Robolectric.buildActivity(AgoreVideoChatActivity.class, intent).setup().get();
        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        assertEquals(8, manager.callState);

        RtcEngine peersEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { });
        peersEngine.enableVideo();
        peersEngine.joinChannel(manager.callToken, manager.channelName, "", 0);
        FrameLayout other = activity.findViewById(R.id.fl_other_surface);
        BackendReplies.until(() -> other.getChildAt(0) instanceof SurfaceView);
        assertTrue(other.getChildAt(0) instanceof SurfaceView);

        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(CallHost.signalled(peer.id, "end_call"));
        Map<String, Object> end = CallHost.lastCallLog(server, 2);
        assertTrue(activity.isFinishing());
        assertEquals(0, manager.callState);
        assertEquals(2, end.get("state"));
    }
}
