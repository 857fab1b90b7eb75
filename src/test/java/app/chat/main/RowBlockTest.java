/*
 * Two women write to me; a long press on Ann's row and a confirmed dialog must put Ann on my
 * backend blacklist and drop her row, leaving Bea's conversation first in the list.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** A long press on a conversation offers to block its user. */
@RunWith(RobolectricTestRunner.class)
public class RowBlockTest {
    @Test
    public void aConfirmedBlockFromTheRowBlocksTheUser() {
        BackendState.User me = Launch.signedIn();
        // Each writer sends "hi", so the list holds two rows; the IM shows each by her numeric id,
        // which is why rows are looked up through MessageTab.id.
        BackendState.User ann = MessageTab.writer("row-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("row-bea", "Bea", me);
        MainActivity main = ConversationListTest.messageTab(me);
        View tab = main.messageFragment.getView();

        ListRows.showing(tab, MessageTab.id(ann)).findViewById(R.id.ll_main).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The block reaches the backend off the main thread, so the test waits for the blacklist
        // to hold Ann.
        BackendReplies.until(() -> me.blacklist.contains(ann.id));
        assertTrue(me.blacklist.contains(ann.id));
        assertEquals(MessageTab.id(bea), ConversationListTest.first(main));
        assertFalse(ListRows.shows(tab, MessageTab.id(ann)));
    }
}
