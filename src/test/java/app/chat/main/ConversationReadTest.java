package app.chat.main;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** Opening a conversation from the message tab marks it read: on the row, the badge and at the IM. */
@RunWith(RobolectricTestRunner.class)
public class ConversationReadTest {
    @Test
    public void anOpenedConversationLosesItsUnreadCount() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = MessageTab.writer("read-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("read-bea", "Bea", me);
        ann.mood = "lively"; // the chat opens only with a user who wants to chat today
        MessageTab.post(ann, me, "there?");
        MainActivity main = ConversationListTest.messageTab(me);
        assertEquals("3", MessageTab.badge(main));

        MessageTab.openChat(main, ann).finish();
        BackendReplies.await();
        assertEquals("1", MessageTab.badge(main));
        // The tab is shown again: the list is read anew from the IM, which has the chat read.
        MainActivityTest.clickTab(main, 0);
        MainActivityTest.clickTab(main, MainActivity.messageTabIndex);
        BackendReplies.await();
        assertEquals("1", MessageTab.badge(main));
        View annRow = ListRows.showing(main.messageFragment.getView(), MessageTab.id(ann));
        assertEquals(View.GONE, annRow.findViewById(R.id.tv_message_unread).getVisibility());
    }
}
