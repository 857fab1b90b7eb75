package com.tech.chat.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import app.capture.Preference;
import app.wallet.SessionManager2;

import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.mvpframework.base.BaseApplication;
import com.tech.im.conversation.bean.Conversation;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("main-me", "Me", 1);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // What the splash does for a signed-in user before it opens the main screen.
        SessionManager2.INSTANCE.login2();
        BackendReplies.await();
    }

    @Test
    public void recommendTabListsTheBackendsUsers() {
        server.state.newUser("main-other", "Ann", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendReplies.await();
        assertTrue(activity.recommendFragment.isAdded());
        assertTrue(activity.recommendFragment.users.stream().anyMatch(u -> "Ann".equals(u.getNickname())));
    }

    @Test
    public void meTabShowsTheSignedInUser() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab2(MainActivity.meTabIndex);
        BackendReplies.await();
        assertTrue(activity.meFragment.isAdded());
        TextView name = activity.meFragment.getView().findViewById(R.id.tv_name);
        assertEquals("Me", name.getText().toString());
    }

    @Test
    public void messageTabShowsTheConversationList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab2(MainActivity.messageTabIndex);
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.messageTabIndex, activity.getCurrentTabIndex());
        assertNotNull(activity.messageFragment);
        assertTrue(activity.messageFragment.isAdded());

        ArrayList<Conversation> list = new ArrayList<>();
        Conversation conversation = new Conversation();
        conversation.setUserID("42");
        conversation.setShowName("Ann");
        list.add(conversation);
        activity.messageFragment.showConversations(list, true);
        MessageAdapter adapter = activity.messageFragment.getMessageAdapter();
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void launchReportsTheUserActive() {
        Robolectric.buildActivity(MainActivity.class).setup();
        BackendReplies.await();
        assertTrue(me.lastActive > 0);
    }
}
