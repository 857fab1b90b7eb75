/*
 * Checks that an empty liked-me tab offers a link to the profile editor and that tapping it opens
 * EditActivity.
 */
package app.chat.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.edit.ui.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** A liked-me tab that nobody is on offers the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class EmptyLikedMeTest {
    @Test
    public void anEmptyLikedMeTabOpensTheProfileEditor() {
        BackendState.User me = Launch.signedIn();
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();

        tab.findViewById(R.id.tab_like).performClick();
        // The link appears only after the liked-me list has loaded empty, so the test polls for
        // it.
        BackendReplies.until(() -> tab.findViewById(R.id.tv_goto_edit).isShown());
        tab.findViewById(R.id.tv_goto_edit).performClick();
        assertTrue(BackendReplies.opened(EditActivity.class));
    }
}
