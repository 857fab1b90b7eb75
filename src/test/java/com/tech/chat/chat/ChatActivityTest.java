package com.tech.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.capture.Preference;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.ListRows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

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
        return openChat("1002");
    }

    private ChatActivity openChat(String target) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, target, "FROM_MESSAGE", "TYPE_INITIATOR", "", "Amy", 1111, false, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithTheTargetFromTheIntent() {
        ChatActivity activity = openChat();
        assertEquals("1002", activity.getTargetUserId());
        assertEquals("Amy", activity.getScreenName());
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

    /**
     * The settings, emoji, "+" and send keys show a shape and a word, and the input a hint; the emoji button slides its
     * panel in through the panel's animator and a second tap out; the more button opens its panel.
     */
    @Test
    public void inputButtonsOpenTheirPanelsThroughTheirAnimators() {
        ChatActivity activity = openChat();
        for (int id : new int[]{R.id.iv_set, R.id.iv_input_emoji, R.id.iv_input_more}) {
            assertNotNull(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]);
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_input_send)).getDrawable());
        for (int id : new int[]{R.id.iv_set, R.id.iv_input_emoji, R.id.iv_input_more, R.id.iv_input_send}) {
            assertEquals(List.of(), Labels.missing(activity.findViewById(id)));
        }
        assertEquals(activity.getString(R.string.chat_input_hint), ((MeetChatEditView) activity.findViewById(R.id.et_input)).getEditText().getHint().toString());
        View emoji = activity.findViewById(R.id.fl_emoji_layout);
        activity.findViewById(R.id.iv_input_emoji).performClick();
        assertEquals(View.GONE, emoji.getVisibility()); // shown as the slide ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, emoji.getVisibility());
        assertTrue(activity.isEmojiPanelShowing());
        activity.findViewById(R.id.iv_input_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, emoji.getVisibility());
        assertFalse(activity.isEmojiPanelShowing());
        activity.findViewById(R.id.iv_input_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_add_layout).getVisibility());
        assertTrue(activity.isMoreLayoutShowing());
    }

    /** The "+" panel offers its entries, and no More: nothing says what the extra panel it would open holds. */
    @Test
    public void morePanelOffersNoExtraPanelEntry() {
        ChatActivity activity = openChat();
        activity.findViewById(R.id.iv_input_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View panel = activity.findViewById(R.id.rv_more_layout);
        assertTrue(ListRows.shows(panel, "Camera"));
        assertFalse(ListRows.shows(panel, "More"));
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

    /** A signed-in user in a chat with Amy, a user of the backend replacement. */
    private ChatActivity chatWithAmy(BackendState state, BackendState.User me) {
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        ChatActivity activity = openChat(String.valueOf(state.newUser("amy", "Amy", 2).id));
        BackendReplies.await();
        activity.findViewById(R.id.iv_set).performClick();
        return activity;
    }

    /** The chat menu's Block, confirmed, puts the peer on the block list (the one the block-list screen reads) and leaves. */
    @Test
    public void blockFromTheMenuPutsThePeerOnTheBlockList() {
        BackendState state = BackendServer.start().state;
        BackendState.User me = state.newUser("me", "Me", 1);
        ChatActivity activity = chatWithAmy(state, me);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        BackendReplies.until(() -> activity.isFinishing() && me.blacklist.contains(Integer.parseInt(activity.getTargetUserId())));
        assertTrue(me.blacklist.contains(Integer.parseInt(activity.getTargetUserId())));
        assertTrue(activity.isFinishing());
    }

    /** The chat menu's Report: a picked reason is recorded as a report on the peer from the chat (source 2). */
    @Test
    public void reportFromTheMenuIsRecordedAgainstThePeer() {
        BackendState state = BackendServer.start().state;
        ChatActivity activity = chatWithAmy(state, state.newUser("me", "Me", 1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text2).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.rbt_2).performClick();
        report.findViewById(R.id.btn_ok).performClick();
        BackendReplies.await();
        String body = String.valueOf(state.reports.stream().filter(r -> "/api/v1/prosecute".equals(r.get("path"))).findFirst().orElseThrow().get("body"));
        assertTrue(body, body.contains("\"target_id\":" + activity.getTargetUserId()) && body.contains("\"source\":2"));
        assertFalse(report.isShowing());
    }
}
