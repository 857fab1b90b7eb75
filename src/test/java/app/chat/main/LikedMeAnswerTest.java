/*
 * Checks the two answers on the liked-me list. Tapping chat on Ann's row removes it and adds her
 * to the user's friends; nope on Bea's row removes it and records her as passed. Ann then appears
 * on the message tab.
 */
package app.chat.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The answers on the liked-me list: chat makes a friend, nope passes. */
@RunWith(RobolectricTestRunner.class)
public class LikedMeAnswerTest {
    @Test
    public void chatMakesAFriendAndNopePasses() {
        BackendState.User me = Launch.signedIn();
        BackendState.User ann = BackendServer.start().state.newUser("answer-ann", "Ann", 2);
        BackendState.User bea = BackendServer.start().state.newUser("answer-bea", "Bea", 2);
        // Ann must be lively for the chat answer to go through at once.
        ann.mood = "lively"; // a liker who wants to chat today can be chatted with at once
        View tab = MessageTab.likedMeTab(me, ann, bea);

        ListRows.showing(tab, "Ann 24").findViewById(R.id.btn_like_and_chat).performClick();
        // Each answer waits on the backend before its row leaves.
        BackendReplies.until(() -> !ListRows.shows(tab, "Ann 24"));
        assertTrue(me.friends.contains(ann.id));
        ListRows.showing(tab, "Bea 24").findViewById(R.id.btn_nope).performClick();
        BackendReplies.until(() -> !ListRows.shows(tab, "Bea 24"));
        assertTrue(me.passed.contains(bea.id));
        assertFalse(ListRows.shows(tab, "Bea 24"));

        tab.findViewById(R.id.tab_message).performClick();
        // The new friend's conversation shows on the message tab once the backend answers.
        BackendReplies.until(() -> ListRows.shows(tab, "Ann"));
        assertTrue(ListRows.shows(tab, "Ann"));
    }
}
