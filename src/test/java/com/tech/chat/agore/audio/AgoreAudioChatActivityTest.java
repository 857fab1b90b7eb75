/*
 * Drives voice calls against the backend replacement; setUp starts the server, signs in one user
 * and creates a peer. The first test places a call and has the peer answer over signalling. It
 * checks the shown duration and each key's drawable and label, then taps speaker and hang-up and
 * checks the end signal, the call log and the manager's reset. The second test cuts the
 * server-side balance after the call starts and checks that a gift the peer requests, once
 * confirmed, takes nothing and plays no animation. The call manager is a singleton, so each test
 * leaves it with no call.
 */
package com.tech.chat.agore.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.chat.R;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.time.TimeFormatter;
import app.wallet.WalletManager;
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
        // The Intent returned by CallHost.call is what the call screen is built from, and the
        // screen shows the peer's name from it.
        Intent intent = CallHost.call(peer, false);
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        AgoreAudioChatActivity activity = Robolectric.buildActivity(AgoreAudioChatActivity.class, intent).setup().get();
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        // The manager is expected in state 7 right after the answer, while the video test expects
        // 8 at the same point.
        assertEquals(7, manager.callState);
        // Waits for the first timer tick so the label compared next shows a non-zero duration;
        // formatting the manager's own reading ties the label to the same value.
        BackendReplies.until(() -> manager.callDurationMs > 0);
        assertTrue(manager.callDurationMs > 0);
        assertEquals(TimeFormatter.INSTANCE.formatDuration(manager.callDurationMs),
                ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());

        // the keys show a shape and a word; the speaker key turns the speaker on
        for (int id : new int[]{R.id.iv_hang_up, R.id.iv_earpiece, R.id.iv_shrink, R.id.iv_gift}) {
            // Every key needs a drawable, and Labels.missing must report nothing for it.
            assertNotNull(((ImageView) activity.findViewById(id)).getDrawable());
            assertEquals(List.of(), Labels.missing(activity.findViewById(id)));
        }
        Thread.sleep(600); // taps closer than 500 ms (by the wall clock) are ignored
        activity.findViewById(R.id.iv_earpiece).performClick();
        // One tap is expected to leave the speakerphone enabled.
        assertTrue(manager.rtcEngine.isSpeakerphoneEnabled());

        Thread.sleep(600);
        activity.findViewById(R.id.iv_hang_up).performClick();
        assertTrue(CallHost.signalled(peer.id, "end_call"));
        // Reads the last call log entry the server holds; after a hang-up its state must be 2.
        Map<String, Object> end = CallHost.lastCallLog(server, 2);
        assertTrue(activity.isFinishing());
        assertEquals(0, manager.callState);
        assertEquals(2, end.get("state"));
    }

    /** The peer asks for a gift and the server refuses it (the balance was spent elsewhere): no gift animation plays. */
    @Test
    public void aRequestedGiftTheServerRefusesPlaysNoAnimation() throws InterruptedException {
        // 500 diamonds are put on the server and the wallet is refreshed, and the test waits until
        // the client reads 500, so the call starts with a funded balance on both sides.
        me.wallet.put("diamond", 500f);
        WalletManager wallet = WalletManager.Companion.getInstance();
        wallet.refreshWallet();
        BackendReplies.until(() -> WalletManager.getBalance(wallet) == 500f);
        AgoreAudioChatActivity activity = Robolectric.buildActivity(AgoreAudioChatActivity.class, CallHost.call(peer, false)).setup().get();
        CallHost.peerSignals(peer.id, me.id, "answer", 0);
        // The server balance drops to 5 after the answer with no wallet refresh, so the client
        // still reads 500 when the gift is confirmed.
        me.wallet.put("diamond", 5f);

        // A custom IM message from the peer asks for one Rose with id 1; posting it through
        // IMServer delivers it to this user, whose call screen must show the request panel.
        String request = "{\"type\":\"kRequestGift\",\"id\":1,\"giftName\":\"Rose\",\"giftSum\":1}";
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(request.getBytes(StandardCharsets.UTF_8)));
        BackendReplies.await();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_request_gift).getVisibility());
        Thread.sleep(600);
        activity.findViewById(R.id.tv_request_gift_ok).performClick();
        BackendReplies.await();
        // The server balance stays at 5, so no diamonds were taken for the refused gift.
        assertEquals(5f, me.wallet.get("diamond"), 0f);
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.fl_show_gift).getVisibility());
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }
}
