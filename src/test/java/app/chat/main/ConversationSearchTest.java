/*
 * Checks that the search field's clear control empties the text, restores all rows and hides
 * itself.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The search field's clear on the message tab. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSearchTest {
    @Test
    public void theSearchClearBringsBackEveryConversation() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = MessageTab.writer("find-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("find-bea", "Bea", me);
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();
        TextView search = tab.findViewById(R.id.et_search);
        // Searching by Ann's id filters Bea's row out.
        search.setText(MessageTab.id(ann));
        assertFalse(ListRows.shows(tab, MessageTab.id(bea)));

        tab.findViewById(R.id.iv_clear).performClick();
        assertEquals("", search.getText().toString());
        assertTrue(ListRows.shows(tab, MessageTab.id(ann)));
        assertTrue(ListRows.shows(tab, MessageTab.id(bea)));
        // With the field empty, the clear control is hidden again.
        assertEquals(View.GONE, tab.findViewById(R.id.iv_clear).getVisibility());
    }
}
