package com.tech.chat.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.im.conversation.bean.Conversation;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
}
