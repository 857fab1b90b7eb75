package com.tech.chat.minoVia;

import static org.junit.Assert.assertTrue;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Female invite: the users online that the backend offers fill the online list. */
@RunWith(RobolectricTestRunner.class)
public class FemaleInviteActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("inviter", "Star", 2).id);
    }

    @Test
    public void onlineUsersAreListed() {
        BackendState.User other = server.state.newUser("online", "Bob", 1);
        FemaleInviteActivity activity = Robolectric.buildActivity(FemaleInviteActivity.class).setup().get();
        BackendReplies.until(() -> activity.onlineList.stream().anyMatch(u -> u.getUserId() == other.id));
        assertTrue(activity.onlineList.stream().anyMatch(u -> u.getUserId() == other.id));
    }
}
