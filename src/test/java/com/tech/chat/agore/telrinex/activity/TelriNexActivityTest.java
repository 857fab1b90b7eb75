/*
 * Covers the speed-call screen for both sides. Each test starts its own backend replacement, signs
 * in a user, then opens TelriNexActivity through Companion.start with into_pool from a plain host
 * activity. The first test checks that the signed-in user joins the server's match pool. The
 * second funds a user, keeps only one other user online, waits for match state 5, checks the
 * profile that was found and taps Call, expecting a video call signalled with chat_from
 * speed_call. The third posts a speed_call invite to a pooled user and accepts it on the invite
 * screen, expecting state 8 and the video screen.
 */
package com.tech.chat.agore.telrinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.agore.invite.AgoreInviteActivity;
import com.tech.chat.agore.voice.AgoreVideoChatActivity;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.call.AgoreCallManager;
import app.call.CallHost;
import app.wallet.WalletManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** Speed calls: a woman who opens the speed-call screen waits in the backend's pool for a caller. */
@RunWith(RobolectricTestRunner.class)
public class TelriNexActivityTest {
    @Test
    public void openingTheScreenJoinsTheSpeedCallPool() {
        BackendServer server = BackendServer.start();
        BackendState.User me = CallHost.signIn(server, "speed-woman", 1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only starts an Intent from the host; the test reads that Intent and builds the
        // screen from it, so the screen gets the same extras as on a real launch.
        TelriNexActivity.Companion.start(host, "into_pool");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TelriNexActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(TelriNexActivity.class, intent).setup();
        // The pool join goes through the backend, so the test polls the server's pool instead of
        // checking right after setup.
        BackendReplies.until(() -> server.state.matchPool.contains(me.id));
        assertTrue(server.state.matchPool.contains(me.id));
    }

    /** A man's speed call: the queue finds a woman, her profile shows, and Call starts a video call to her. */
    @Test
    public void aManCallsTheWomanTheQueueFound() {
        BackendServer server = BackendServer.start();
        BackendState.User me = CallHost.signIn(server, "speed-man", 0);
        me.wallet.put("diamond", 500f);
        // The wallet is refreshed after the diamonds are put on the server, so the client reads a
        // balance before any call is placed.
        WalletManager.Companion.getInstance().refreshWallet();
        BackendState.User her = server.state.newUser("speed-her", "Ann", 1);
        // The loop covers every user the server holds, not only the two made here.
        for (BackendState.User other : server.state.users.values()) {
            other.online = other == me || other == her; // she is the only woman online
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelriNexActivity.Companion.start(host, "into_pool");
        TelriNexActivity activity = Robolectric.buildActivity(TelriNexActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Matching must finish within three seconds of fake time plus two rounds of waiting on
        // backend replies.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        BackendReplies.await();
        BackendReplies.await();
        // State 5 is the state the screen must be in once the found profile is showing.
        assertEquals(5, activity.getMatchState());
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_see_other_data_name)).getText().toString());

        activity.findViewById(R.id.fl_see_other_data_call).performClick();
        BackendReplies.await();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgoreVideoChatActivity.class.getName(), call.getComponent().getClassName());
        // The signal to her must carry chat_from speed_call, the same source the third test's
        // invite carries.
        assertTrue(CallHost.lastSignalTo(her.id).contains("\"chat_from\":\"speed_call\""));
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }

    /** A woman waiting in the pool gets a man's speed call: the invite shows her earnings, and Accept opens the video call. */
    @Test
    public void aWomanInThePoolAcceptsASpeedCall() {
        BackendServer server = BackendServer.start();
        BackendState.User me = CallHost.signIn(server, "speed-woman2", 1);
        BackendState.User man = server.state.newUser("speed-man2", "Bob", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TelriNexActivity.Companion.start(host, "into_pool");
        TelriNexActivity pool = Robolectric.buildActivity(TelriNexActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the pool join finish before the invite arrives.
        BackendReplies.await();

        // The invite has the same shape as an ordinary call's, but chat_from is speed_call, and
        // with it the invite screen must show the "Earn $" tip and the speed accept key.
        String invite = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + man.id + "#1\",\"token\":\"tok\",\"agore_type\":1,"
                + "\"chat_from\":\"speed_call\",\"callFromSelf\":true}";
        IMServer.get().post(String.valueOf(man.id), String.valueOf(me.id),
                V2TIMManager.getMessageManager().createCustomMessage(invite.getBytes(StandardCharsets.UTF_8)));
        BackendReplies.await();
        // The invite screen's Intent is read from the pool screen, which started it.
        AgoreInviteActivity ringing = Robolectric.buildActivity(AgoreInviteActivity.class, shadowOf(pool).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) ringing.findViewById(R.id.tv_speed_tip)).getText().toString().startsWith("Earn $"));

        ringing.findViewById(R.id.tv_speed_accept).performClick();
        BackendReplies.await();
        // State 8 is the state an answered video call reaches, as in the invite and video tests.
        assertEquals(8, AgoreCallManager.Companion.getInstance().callState);
        assertEquals(AgoreVideoChatActivity.class.getName(), shadowOf(ringing).getNextStartedActivity().getComponent().getClassName());
        AgoreCallManager.Companion.getInstance().endCallByUser();
    }
}
