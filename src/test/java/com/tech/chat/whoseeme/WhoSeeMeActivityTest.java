/*
 * Checks that WhoSeeMeActivity lists the visitors the backend holds. setUp starts the
 * BackendServer, creates a logged-in user and stores that user's id as the app's USER_ID. The test
 * then adds one visit to that user's access records in BackendState and waits for the screen's
 * adapter to hold exactly that visitor.
 */
package com.tech.chat.whoseeme;

import static org.junit.Assert.assertEquals;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Who saw me: the visitors the backend recorded fill the list. */
@RunWith(RobolectricTestRunner.class)
public class WhoSeeMeActivityTest {
    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("visited", "Me", 1);
        // BackendState.me answers a chat API call only for a known, logged-in user_id, so the
        // stored id must be the one newUser returned.
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
    }

    @Test
    public void visitorsAreListed() {
        BackendState.User visitor = server.state.newUser("visitor", "Ann", 2);
        Map<String, Object> record = new HashMap<>();
        record.put("user_id", visitor.id);
        record.put("nick_name", "Ann");
        record.put("gender", 2);
        // This must be a long, because the backend's unread count for access records casts time to
        // Long.
        record.put("time", System.currentTimeMillis());
        me.accessRecords.add(record);

        // The records reach the adapter through a backend reply after setup, so the test waits for
        // them before asserting.
        WhoSeeMeActivity activity = Robolectric.buildActivity(WhoSeeMeActivity.class).setup().get();
        BackendReplies.until(() -> activity.adapter.records.size() == 1);
        assertEquals(1, activity.adapter.records.size());
        assertEquals(visitor.id, activity.adapter.records.get(0).getUserId());
    }
}
