/*
 * Tests an incoming video call from the callee's side. setUp signs in the callee, creates the
 * caller and grants audio, camera and storage permissions. invited() posts the caller's invite as
 * an IM custom message, waits until the invite screen is started, checks the manager's state 4 and
 * builds that screen. The four tests then answer, refuse, fire the local ring timer, or receive
 * the caller's time-out cancel. Each checks the signal sent and the manager's state, and the
 * @After hangs up whatever call is left in the shared manager.
 */
package com.tech.chat.agore.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import app.call.AgoreCallManager;
import app.call.CallHost;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** An incoming video call: the peer's invite over IM opens the invite screen, which answers, refuses or times out. */
@RunWith(RobolectricTestRunner.class)
public class AgoreInviteActivityTest {
    private BackendState.User me, peer;
    private final AgoreCallManager manager = AgoreCallManager.Companion.getInstance();

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        me = CallHost.signIn(server, "callee", 2);
        peer = server.state.newUser("caller", "Bob", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void endTheCall() {
        manager.endCallByUser();
    }

    private AgoreInviteActivity invited() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON is a kAgore invite with a channel name built from the caller's id, a token and
        // a call source; the speed-call tests post the same shape with another chat_from.
        String invite = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + peer.id + "#1\",\"token\":\"tok\",\"agore_type\":1,"
                + "\"chat_from\":\"chat_call\",\"callFromSelf\":true}";
        IMServer.get().post(String.valueOf(peer.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(invite.getBytes(StandardCharsets.UTF_8)));
        // The test polls until the invite screen has been opened instead of reading the Intent
        // right after the post.
        BackendReplies.until(() -> BackendReplies.opened(AgoreInviteActivity.class));
        assertEquals(4, manager.callState);
        // The invite screen's Intent is expected on the host activity's list of started Intents.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AgoreInviteActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AgoreInviteActivity.class, intent).setup().get();
    }

    @Test
    public void answerJoinsTheCallAndOpensTheVideoScreen() {
        AgoreInviteActivity activity = invited();
        activity.findViewById(R.id.ll_answer).performClick();
        assertTrue(CallHost.signalled(peer.id, "answer"));
        // Answering must move the manager to state 8, finish the invite and open the video screen;
        // all three are waited for in one condition, since they needn't happen in one step.
        BackendReplies.until(() -> manager.callState == 8 && activity.isFinishing() && BackendReplies.opened(AgoreVideoChatActivity.class));
        assertEquals(8, manager.callState);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgoreVideoChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refuseTellsThePeerAndClosesTheInvite() {
        AgoreInviteActivity activity = invited();
        activity.findViewById(R.id.ll_reject).performClick();
        // The refuse signal to the caller is checked at once; the state reset and the finish are
        // then waited for.
        assertTrue(CallHost.signalled(peer.id, "refuse"));
        BackendReplies.until(() -> manager.callState == 0 && activity.isFinishing());
        assertEquals(0, manager.callState);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnansweredInviteTimesOut() {
        invited();
        // The ring timer's task is run directly instead of waiting out its delay; a time-out must
        // send the same refuse signal as the refuse key.
        manager.new RingTimeoutTask().run();
        assertTrue(CallHost.signalled(peer.id, "refuse"));
        BackendReplies.until(() -> manager.callState == 0);
        assertEquals(0, manager.callState);
    }

    /** The caller's ring runs out first: its time-out cancel closes the invite screen. */
    @Test
    public void theCallersTimeOutClosesTheInvite() {
        AgoreInviteActivity activity = invited();
        // Unlike the other tests, this one doesn't wait: the caller's cancel_call_time_out signal
        // must reset the manager to 0 and finish the invite as soon as it is delivered.
        CallHost.peerSignals(peer.id, me.id, "cancel_call_time_out", 1);
        assertEquals(0, manager.callState);
        assertTrue(activity.isFinishing());
    }
}
