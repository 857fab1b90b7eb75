/*
 * Checks the message tab's list-type filter. pick opens the filter popup from the list-type row,
 * taps one option and asserts the popup opened and then closed. The test walks through the four
 * options, checking the label each sets and which rows stay listed. Only Bea has a message from
 * the signed-in user, so the no-reply filter keeps Ann and drops Bea.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.dialog.TypeSelectPopup;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The message tab's list-type filter and its four kinds. */
@RunWith(RobolectricTestRunner.class)
public class ConversationFilterTest {
    @Test
    public void theFilterShowsEachKindOfConversation() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = MessageTab.writer("kind-ann", "Ann", me);
        BackendState.User bea = MessageTab.writer("kind-bea", "Bea", me);
        MessageTab.post(me, bea, "hello Bea"); // Bea has her reply
        MainActivity main = ConversationListTest.messageTab(me);
        View tab = main.messageFragment.getView();
        TextView kind = tab.findViewById(R.id.tv_list_type);

        // Neither conversation qualifies as close, so Ann's row is hidden and the list shows the
        // relationship hint text instead.
        pick(main, R.id.tv_bosom_friend);
        assertEquals("Close", kind.getText().toString());
        assertFalse(ListRows.shows(tab, MessageTab.id(ann)));
        assertTrue(ListRows.shows(tab, "Show chats with relationship values greater than 4"));
        // Ann has had no reply, so she stays listed; Bea has had one, so she is hidden.
        pick(main, R.id.tv_unread);
        assertEquals("No reply", kind.getText().toString());
        assertTrue(ListRows.shows(tab, MessageTab.id(ann)));
        assertFalse(ListRows.shows(tab, MessageTab.id(bea)));
        // Only the label is checked for the call-records filter.
        pick(main, R.id.tv_voice_and_video);
        assertEquals("Call records", kind.getText().toString());
        // All brings both conversations back.
        pick(main, R.id.tv_all);
        assertEquals("All", kind.getText().toString());
        assertTrue(ListRows.shows(tab, MessageTab.id(ann)));
        assertTrue(ListRows.shows(tab, MessageTab.id(bea)));
    }

    /** The list-type row opens the filter; the option is tapped in it. */
    private static void pick(MainActivity main, int option) {
        main.messageFragment.getView().findViewById(R.id.ll_list_type).performClick();
        // The popup is read from the fragment after the click, since the click is what shows it.
        TypeSelectPopup popup = main.messageFragment.getFilterPopup();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(option).performClick();
        assertFalse(popup.isShowing());
    }
}
