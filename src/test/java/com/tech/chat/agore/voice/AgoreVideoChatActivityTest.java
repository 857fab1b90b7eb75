/*
 * Runs one answered video call from start to hang-up. setUp signs in a caller, creates the callee
 * and puts 500 diamonds on the caller's server wallet. The test builds the call screen and has the
 * callee answer. A second RtcEngine then joins the manager's channel with its token, and the test
 * waits until a SurfaceView appears in the remote video frame. It checks every key's drawable and
 * label, toggles camera and speaker, opens and closes the HD and beauty panels, and hangs up,
 * checking the end signal, the call log and the reset state.
 */
package com.tech.chat.agore.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tech.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.call.AgoreCallManager;
import app.call.CallHost;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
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
        // The diamonds are put on the server before any call is placed, so the caller has a
        // balance when the call starts.
        me.wallet.put("diamond", 500f);
    }

    /** A video call: the peer's video shows once its engine joins the channel; its keys work; hanging up ends and logs the call. */
    @Test
    public void peersVideoShowsAndHangUpEndsTheCall() throws InterruptedException {
        Intent intent = CallHost.call(peer, true);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        AgoreVideoChatActivity activity = Robolectric.buildActivity(AgoreVideoChatActivity.class, intent).setup().get();
        CallHost.peerSignals(peer.id, me.id, "answer", 1);
        // The answer signal must move the manager to state 8 with no wait in between.
        assertEquals(8, manager.callState);

        // A second engine in the same process joins the manager's channel with its token; uid 0
        // lets the engine assign one.
        RtcEngine peersEngine = RtcEngine.create(RuntimeEnvironment.getApplication(), "", new IRtcEngineEventHandler() { });
        peersEngine.enableVideo();
        peersEngine.joinChannel(manager.callToken, manager.channelName, "", 0);
        FrameLayout other = activity.findViewById(R.id.fl_other_surface);
        // The remote view isn't there right after the join, so the test polls until a SurfaceView
        // is the frame's first child.
        BackendReplies.until(() -> other.getChildAt(0) instanceof SurfaceView);
        assertTrue(other.getChildAt(0) instanceof SurfaceView);

        // the keys show a shape and a word; flip, speaker, HD and beauty do their jobs, a tap on the background closes the last two
        for (int id : new int[]{R.id.iv_hang_up, R.id.iv_flip, R.id.iv_beauty, R.id.iv_earpiece, R.id.iv_hd, R.id.iv_shrink, R.id.iv_gift}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
            assertEquals(List.of(), Labels.missing(activity.findViewById(id)));
        }
        // Flip is checked as a toggle from whichever camera it starts on, and the speaker key
        // likewise below, so neither check depends on the starting state.
        boolean front = manager.isFrontCamera;
        Thread.sleep(600); // taps closer than 500 ms (by the wall clock) are ignored
        activity.findViewById(R.id.iv_flip).performClick();
        assertEquals(!front, manager.isFrontCamera);
        boolean speaker = manager.rtcEngine.isSpeakerphoneEnabled();
        Thread.sleep(600);
        activity.findViewById(R.id.iv_earpiece).performClick();
        assertEquals(!speaker, manager.rtcEngine.isSpeakerphoneEnabled());
        // Each pair is a key and the panel it opens; a tap on vw_layout must hide that panel again
        // before the next pair starts.
        for (int[] keyAndPanel : new int[][]{{R.id.iv_hd, R.id.ll_hd_vip_tip}, {R.id.iv_beauty, R.id.fu_view}}) {
            Thread.sleep(600);
            activity.findViewById(keyAndPanel[0]).performClick();
            assertEquals(View.VISIBLE, activity.findViewById(keyAndPanel[1]).getVisibility());
            Thread.sleep(600);
            activity.findViewById(R.id.vw_layout).performClick();
            assertEquals(View.GONE, activity.findViewById(keyAndPanel[1]).getVisibility());
        }

        Thread.sleep(600);
        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(CallHost.signalled(peer.id, "end_call"));
        // After the hang-up, the call log's state must read 2, the same as in the voice test.
        Map<String, Object> end = CallHost.lastCallLog(server, 2);
        assertTrue(activity.isFinishing());
        assertEquals(0, manager.callState);
        assertEquals(2, end.get("state"));
    }
}
