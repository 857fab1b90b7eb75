/*
 * Checks that the liked-me list shows every liker and that tapping a liker's avatar opens that
 * user's profile screen.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tech.chat.R;
import com.tech.chat.detail.ui.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The message tab's liked-me list. */
@RunWith(RobolectricTestRunner.class)
public class LikedMeTabTest {
    @Test
    public void theLikedMeTabListsWhoLikedMeAndOpensTheirProfile() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = BackendServer.start().state.newUser("fan-ann", "Ann", 2);
        BackendState.User bea = BackendServer.start().state.newUser("fan-bea", "Bea", 2);
        View tab = MessageTab.likedMeTab(me, ann, bea);

        // Rows are found by their text, the liker's name followed by 24.
        assertTrue(ListRows.shows(tab, "Bea 24"));
        ListRows.showing(tab, "Ann 24").findViewById(R.id.iv_avatar).performClick();
        assertTrue(BackendReplies.opened(UserDetailActivity.class));
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The profile screen is opened with Ann's id as its user id extra.
        assertEquals(ann.id, profile.getIntExtra(UserDetailActivity.EXTRA_USER_ID, 0));
    }
}
