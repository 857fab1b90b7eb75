/*
 * Checks that blocking a user from the chat settings removes that conversation from the message
 * tab. Two users write to the signed-in user; the chat with one is opened, blocked through two
 * dialogs, and the list is then expected to lead with the other.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** A user blocked from the chat leaves the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationBlockTest {
    @Test
    public void aUserBlockedFromTheChatLeavesTheList() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = MessageTab.writer("block-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("block-bea", "Bea", me);
        // Ann must be lively, or her chat does not open.
        ann.mood = "lively";
        MainActivity main = ConversationListTest.messageTab(me);
        ChatActivity chat = MessageTab.openChat(main, ann);

        chat.findViewById(R.id.iv_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1).performClick(); // Block
        // The second dialog confirms the block.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Removal waits on the backend, so the row is polled for until it goes.
        BackendReplies.until(() -> !ListRows.shows(main.messageFragment.getView(), MessageTab.id(ann)));
        assertFalse(ListRows.shows(main.messageFragment.getView(), MessageTab.id(ann)));
        // With Ann gone, Bea's conversation is the first row.
        assertEquals(MessageTab.id(bea), ConversationListTest.first(main));
    }
}
