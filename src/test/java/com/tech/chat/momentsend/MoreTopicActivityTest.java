/*
 * Tests the topic picker's round trip with the editor. The first test opens the editor with topic
 * 2 preselected and opens the picker from the topic line. It checks that the picker gets the
 * selection and that Back returns it with code 200. The second test adds a second hot topic and
 * loads the hot topics. It opens the editor from the square tab, picks Travel in the picker and
 * posts. The posted moment must carry topic_id 2.
 */
package com.tech.chat.momentsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.capture.Preference;
import app.moment.send.MomentDraftStore;
import app.moment.send.MomentTopicUtil;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The editor's topic line opens the topic picker; back hands the selection to the editor. */
@RunWith(RobolectricTestRunner.class)
public class MoreTopicActivityTest {

    @Test
    public void pickerReturnsTheSelectionToTheEditor() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        // Stores a new backend user's id under USER_ID, so the editor acts for that user.
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("writer", "Me", 1).id);
        MomentDraftStore.Companion.getInstance().clearDraft();

        // As a topic's screen opens the editor: with that topic chosen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> topics = new ArrayList<>();
        topics.add(2);
        // open carries the topic id list into the editor's intent; the editor shows id 2 as #2 on
        // its topic line.
        MomentSendActivity.open(caller, "FROM_TOPIC", topics);
        MomentSendActivity editor = Robolectric.buildActivity(MomentSendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("#2", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());

        editor.findViewById(R.id.tv_topic).performClick();
        Intent pick;
        // The editor may start other screens, so intents are drained until the picker's appears.
        do {
            pick = shadowOf(editor).getNextStartedActivity();
        } while (!MoreTopicActivity.class.getName().equals(pick.getComponent().getClassName()));
        MoreTopicActivity picker = Robolectric.buildActivity(MoreTopicActivity.class, pick).setup().get();
        // The picker must receive the editor's list unchanged, that is [2].
        assertEquals(topics, picker.selectedTopics);

        // Back sets result 200 with the selection instead of only closing. The test then delivers
        // that result to the editor by hand.
        picker.onBackPressed();
        assertEquals(200, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(pick, 200, shadowOf(picker).getResultIntent());
        assertEquals(topics, editor.selectedTopicIds);
        assertEquals("#2", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());
    }

    @Test
    public void aTopicPickedInTheSquaresEditorGoesWithThePost() {
        BackendState.User me = Launch.signedIn();
        BackendServer server = BackendServer.start();
        server.state.newMoment(server.state.newUser("other", "Ann", 2), "hello square");
        // A second hot topic, Food, loaded as the login loads them.
        Map<String, Object> food = new HashMap<>(server.state.topics.get(0));
        food.put("topic_id", 4);
        food.put("name", "Food");
        server.state.topics.add(food);
        // The finally removes Food from the backend once the hot topics are loaded, whatever the
        // wait does. The app's loaded list keeps both topics.
        try {
            MomentTopicUtil.Companion.getInstance().loadHotTopics();
            BackendReplies.until(() -> MomentTopicUtil.Companion.getInstance().getHotTopics().size() == 2);
        } finally {
            server.state.topics.remove(food);
        }
        MomentDraftStore.Companion.getInstance().clearDraft();
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.squareTabIndex);
        // The feed lays out with the row of the hot topics, both chips on one screen width.
        BackendReplies.until(() -> ListRows.shows(main.squareFragment.getView(), "hello square")
                && ListRows.shows(main.squareFragment.getView(), "#Daily") && ListRows.shows(main.squareFragment.getView(), "#Food"));
        assertTrue(ListRows.shows(main.squareFragment.getView(), "#Daily"));
        assertTrue(ListRows.shows(main.squareFragment.getView(), "#Food"));

        main.squareFragment.getView().findViewById(R.id.iv_square_send).performClick();
        MomentSendActivity editor = Robolectric.buildActivity(MomentSendActivity.class, started(main, MomentSendActivity.class)).setup().get();
        editor.findViewById(R.id.tv_topic).performClick();
        Intent pick = started(editor, MoreTopicActivity.class);
        MoreTopicActivity picker = Robolectric.buildActivity(MoreTopicActivity.class, pick).setup().get();
        // Tapping the #Travel chip selects it in the picker.
        ListRows.showing(picker.getWindow().getDecorView(), "#Travel").performClick();
        // The back key is sent as a key event, so the result comes from the picker's key handling
        // rather than a direct onBackPressed call.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Results are not routed between separately built activities, so the picker's code and
        // intent are handed over here.
        shadowOf(editor).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("#Travel", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());

        editor.getInput().getEditText().setText("off to the hills");
        editor.findViewById(R.id.btn_send).performClick();
        // The feed already holds another moment, so the post is found by its text instead of by
        // index 0.
        BackendReplies.until(() -> server.state.moments.stream().anyMatch(m -> "off to the hills".equals(m.get("content"))));
        Map<String, Object> posted = server.state.moments.stream().filter(m -> "off to the hills".equals(m.get("content"))).findFirst().get();
        // topics is a list of maps; the first map's topic_id must be 2.
        assertEquals(2, ((Map<?, ?>) ((List<?>) posted.get("topics")).get(0)).get("topic_id"));
    }

    /** The screen of this class that the activity opened last. */
    private static Intent started(Activity activity, Class<?> screen) {
        // Drains the shadow's queue of started intents until one targets the class. If the queue
        // runs out first, the null intent throws a NullPointerException.
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }
}
