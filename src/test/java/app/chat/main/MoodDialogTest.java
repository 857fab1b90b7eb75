/*
 * Checks that tapping the message tab's want-to-chat entry opens a dialog whose option sets the
 * backend user's mood to "lively" and closes the dialog.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** The message tab's want-to-chat dialog. */
@RunWith(RobolectricTestRunner.class)
public class MoodDialogTest {
    @Test
    public void theMoodDialogSetsWantToChat() {
        BackendState.User me = Launch.signedIn();
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();

        tab.findViewById(R.id.ll_want_to_chat).performClick();
        Dialog mood = ShadowDialog.getLatestDialog();
        assertTrue(mood.isShowing());
        mood.findViewById(R.id.fl_want_to_chat).performClick();
        // The mood reaches the backend through an HTTP call on another thread, so the main looper
        // is idled until the backend's user record holds the new value before the assertions read
        // it.
        BackendReplies.until(() -> "lively".equals(me.mood));
        assertEquals("lively", me.mood);
        assertFalse(mood.isShowing());
    }
}
