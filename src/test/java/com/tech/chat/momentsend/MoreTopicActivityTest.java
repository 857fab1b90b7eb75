package com.tech.chat.momentsend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.capture.Preference;
import app.moment.send.MomentDraftStore;
import backend.BackendServer;

/** The editor's topic line opens the topic picker; back hands the selection to the editor. */
@RunWith(RobolectricTestRunner.class)
public class MoreTopicActivityTest {

    @Test
    public void pickerReturnsTheSelectionToTheEditor() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("writer", "Me", 1).id);
        // The topic lists are not loaded: the picker's rows take their colours from strings the code hides.
        MomentDraftStore.Companion.getInstance().clearDraft();

        // As a topic's screen opens the editor: with that topic chosen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Integer> topics = new ArrayList<>();
        topics.add(2);
        MomentSendActivity.open(caller, "FROM_TOPIC", topics);
        MomentSendActivity editor = Robolectric.buildActivity(MomentSendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("#2", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());

        editor.findViewById(R.id.tv_topic).performClick();
        Intent pick;
        do {
            pick = shadowOf(editor).getNextStartedActivity();
        } while (!MoreTopicActivity.class.getName().equals(pick.getComponent().getClassName()));
        MoreTopicActivity picker = Robolectric.buildActivity(MoreTopicActivity.class, pick).setup().get();
        assertEquals(topics, picker.selectedTopics);

        picker.onBackPressed();
        assertEquals(200, shadowOf(picker).getResultCode());
        shadowOf(editor).receiveResult(pick, 200, shadowOf(picker).getResultIntent());
        assertEquals(topics, editor.selectedTopicIds);
        assertEquals("#2", ((TextView) editor.findViewById(R.id.tv_topic)).getText().toString());
    }
}
