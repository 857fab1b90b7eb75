package com.tech.chat.agore.telrinex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.call.CallHost;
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
        TelriNexActivity.Companion.start(host, "into_pool");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TelriNexActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(TelriNexActivity.class, intent).setup();
        BackendReplies.until(() -> server.state.matchPool.contains(me.id));
        assertTrue(server.state.matchPool.contains(me.id));
    }
}
