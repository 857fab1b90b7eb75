package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("viewer", "Me", 1).id);
    }

    @Test
    public void opensTheProfileOfTheUserTappedInAList() {
        int shown = server.state.newUser("shown", "Ann", 2).id;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserDetailActivity.Companion.startDetailPage$default(UserDetailActivity.Companion, host, 15, null, 0, null, shown, 28);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), intent.getComponent().getClassName());

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        assertEquals(shown, detail.getDetailUserId());
        assertEquals(15, detail.getFromPage());
    }
}
