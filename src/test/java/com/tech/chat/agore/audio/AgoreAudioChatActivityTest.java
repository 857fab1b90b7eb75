package com.tech.chat.agore.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.time.TimeFormatter;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;

@RunWith(RobolectricTestRunner.class)
public class AgoreAudioChatActivityTest {
    private BackendServer server;
    private BackendState.User me, peer;

    @Before
    public void setUp() {
        server = BackendServer.start();
        me = CallHost.signIn(server, "voice-caller", 1);
        peer = server.state.newUser("voice-callee", "Ann", 2);
    }

    /** A voice call: the screen times the answered call, and hanging up ends it over IM and in the call log. */
    @Test
    public void answeredCallIsTimedAndHangUpEndsIt() throws InterruptedException {
        Intent intent = CallHost.call(peer, false);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        AgoreAudioChatActivity activity = Robolectric.buildActivity(AgoreAudioChatActivity.class, intent).setup().get();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        assertEquals(7, manager.callState);
        BackendReplies.until(() -> manager.callDurationMs > 0);
        assertTrue(manager.callDurationMs > 0);
        assertEquals(TimeFormatter.INSTANCE.formatDuration(manager.callDurationMs),
                ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        // the keys show a shape and a word; the speaker key turns the speaker on
        for (int id : new int[]{R.id.iv_hang_up, R.id.iv_earpiece, R.id.iv_shrink, R.id.iv_gift}) {
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
            assertEquals(List.of(), Labels.missing(activity.findViewById(id)));
        }
        Thread.sleep(600); // taps closer than 500 ms (by the wall clock) are ignored
        activity.findViewById(R.id.iv_earpiece).performClick();
        assertTrue(manager.rtcEngine.isSpeakerphoneEnabled());

        Thread.sleep(600);
        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(CallHost.signalled(peer.id, "end_call"));
        Map<String, Object> end = CallHost.lastCallLog(server, 2);
        assertTrue(activity.isFinishing());
        assertEquals(0, manager.callState);
        assertEquals(2, end.get("state"));
    }
}
