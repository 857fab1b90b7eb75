/*
 * Loads the hot and more topics into the MomentTopicUtil singleton, then opens the topic list
 * screen from the intent its Companion.start queues on a plain Activity. The test counts the rows
 * of the screen's adapter, taps the #Travel row, and expects MomentTopicActivity to start with
 * that topic's key, 2.
 */
package com.tech.chat.moment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import app.moment.send.MomentTopicUtil;
import backend.BackendReplies;
import backend.BackendServer;
import backend.ListRows;

/** The square's topic list: the backend's hot and other topics; a tap opens the topic's moments. */
@RunWith(RobolectricTestRunner.class)
public class MomentTopicListActivityTest {

    @Test
    public void listsTheTopicsAndOpensOne() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("reader", "Me", 1).id);
        // As the login loads them.
        MomentTopicUtil.Companion.getInstance().loadHotTopics();
        MomentTopicUtil.Companion.getInstance().loadMoreTopics();
        // The lists are filled before the screen is built, and the screen's row count below
        // matches their sizes.
        BackendReplies.until(() -> MomentTopicUtil.Companion.getInstance().getHotTopics().size() == 1
                && MomentTopicUtil.Companion.getInstance().getMoreTopics().size() == 2);
        assertEquals(1, MomentTopicUtil.Companion.getInstance().getHotTopics().size());
        assertEquals(2, MomentTopicUtil.Companion.getInstance().getMoreTopics().size());

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MomentTopicListActivity.Companion.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MomentTopicListActivity list = Robolectric.buildActivity(MomentTopicListActivity.class, intent).setup().get();
        // A header and its topics, for each of the two kinds.
        assertEquals(5, list.adapter.getItemCount());

        // The row is found by its text; the intent it starts carries topic key 2.
        ListRows.showing(list.getWindow().getDecorView(), "#Travel").performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MomentTopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("key_topic_key", 0));
    }
}
