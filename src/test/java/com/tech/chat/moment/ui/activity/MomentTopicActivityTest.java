/*
 * Seeds a backend with a signed-in reader and Ann's moment, and loads the hot and more topic lists
 * into the MomentTopicUtil singleton. It then opens topic 1's screen from the intent its launcher
 * queues on a plain Activity. It checks the topic's name and the moment's row, and that joining
 * starts MomentSendActivity with the topic's id in a list.
 */
package com.tech.chat.moment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.capture.Preference;
import app.moment.send.MomentTopicUtil;
import backend.BackendReplies;
import backend.BackendServer;
import backend.ListRows;

/** A topic's screen: its moments from the backend; joining opens the editor with the topic chosen. */
@RunWith(RobolectricTestRunner.class)
public class MomentTopicActivityTest {

    @Test
    public void showsTheTopicsMomentsAndJoinOpensTheEditor() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("reader", "Me", 1).id);
        server.state.newMoment(server.state.newUser("ann", "Ann", 2), "morning coffee");
        // The topic lists are loaded first, as the login does, and the test waits for 1 hot and 2
        // more topics before the screen opens.
        MomentTopicUtil.Companion.getInstance().loadHotTopics();
        MomentTopicUtil.Companion.getInstance().loadMoreTopics();
        BackendReplies.until(() -> MomentTopicUtil.Companion.getInstance().getHotTopics().size() == 1
                && MomentTopicUtil.Companion.getInstance().getMoreTopics().size() == 2);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Topic 1 is the one whose name is expected to read Daily.
        MomentTopicActivity.launcher.start(caller, 1);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MomentTopicActivity screen = Robolectric.buildActivity(MomentTopicActivity.class, intent).setup().get();
        BackendReplies.until(() -> ListRows.shows(screen.getWindow().getDecorView(), "morning coffee"));

        assertEquals("Daily", ((TextView) screen.findViewById(R.id.tv_topic_name)).getText().toString());
        // The returned row is not used; the call stands as a check that the moment's row is on
        // screen.
        ListRows.showing(screen.getWindow().getDecorView(), "morning coffee");

        screen.findViewById(R.id.tv_join_in).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MomentSendActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the topic ids as a serializable ArrayList, so the expected value is
        // built as one, holding topic 1.
        ArrayList<Integer> topics = new ArrayList<>();
        topics.add(1);
        assertEquals(topics, next.getSerializableExtra("topic_ids"));
    }
}
