package com.tech.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.listener.FriendChatHelper;
import app.gift.GiftUiHelper;
import com.nearby.chat.social.online.R;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.widget.WebViewActivity;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.TextMessage;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Before
    public void startBackend() {
        BackendServer.start();
        // the IM start as the launcher screen makes it (screens opened without it go back to the launcher)
        Robolectric.buildActivity(SplashActivity.class).get().initImSdk();
    }

    /** Opens the chat the way the conversation list and profiles do: FriendChatHelper.openChatWindow. */
    private ChatActivity openChat() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, "1002", "FROM_MESSAGE", "TYPE_INITIATOR", "", "Amy", 1111, false, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithTheTargetFromTheIntent() {
        ChatActivity activity = openChat();
        assertEquals("1002", activity.getTargetUserId());
        assertEquals("Amy", activity.getUserNameText());
        assertEquals("TYPE_INITIATOR", activity.getChatType());
    }

    @Test
    public void sendButtonPutsTheTextInTheList() {
        ChatActivity activity = openChat();
        EditText input = ((MeetChatEditView) activity._$_findCachedViewById(R.id.et_input)).getEditText();
        input.setText("hello there");
        activity._$_findCachedViewById(R.id.iv_input_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        boolean found = false;
        for (IMMessage m : activity.getPresenter().getMessages()) {
            if (m instanceof TextMessage && "hello there".equals(((TextMessage) m).getText())) found = true;
        }
        assertTrue(found);
        assertEquals("", input.getText().toString());
    }

    @Test
    public void giftPanelShowsTheSelectedCount() {
        ChatActivity activity = openChat();
        activity.setGiftKind(ChatActivity.GiftKind.backpack);
        activity.setBackpackGiftCount(3);
        GiftUiHelper.updateGiftSumSelectShow(activity);
        assertEquals("3", ((TextView) activity._$_findCachedViewById(R.id.tv_gift_sum)).getText().toString());
    }

    /** An assistant command link ("me_setting") leaves the chat for the main screen's settings. */
    @Test
    public void assistantLinkOpensTheNamedScreen() {
        ChatActivity activity = openChat();
        activity.getPresenter().reportTask("me_setting", 0L);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jump_me_setting", next.getStringExtra("from_little_helper_jump"));
        assertTrue(activity.isFinishing());
    }

    /** A command that names no screen and is no link is looked up on the web. */
    @Test
    public void unknownAssistantCommandIsSearched() {
        ChatActivity activity = openChat();
        activity.getPresenter().reportTask("hello", 0L);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.google.com/search?q=hello", next.getStringExtra("url"));
    }
}
