/*
 * Tests the block list screen against users blocked directly in backend state before the screen
 * opens, so the first load returns them. Unblocking goes through each row's cancel control, and
 * the tests poll until both the backend blacklist and the screen's user list are empty. With two
 * rows, ListRows picks each row by the name it shows, so each click goes to the intended user
 * whatever order the list uses.
 */
package com.tech.chat.setting.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** The block list comes from the backend; unblocking takes the user off it there and on screen. */
@RunWith(RobolectricTestRunner.class)
public class BlackUserActivityTest {

    @Test
    public void listAndUnblock() {
        BackendState.User me = Launch.signedIn();
        // newUser takes an account, a nickname and a gender of 0.
        BackendState.User bob = BackendServer.get().state.newUser("acct-bob", "Bob", 0);
        // Bob is blocked before the screen is built, so the screen's first request returns him.
        me.blacklist.add(bob.id);

        BlackUserActivity screen = Robolectric.buildActivity(BlackUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackUserActivity.class)).setup().get();
        BackendReplies.until(() -> screen.getUserList().size() == 1);
        assertEquals(1, screen.getUserList().size());
        // With a single row, the first tv_name found is Bob's.
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // A row's tv_cancel is its unblock control.
        screen.findViewById(R.id.tv_cancel).performClick();
        BackendReplies.until(() -> screen.getUserList().isEmpty());
        assertTrue(me.blacklist.isEmpty());
        assertTrue(screen.getUserList().isEmpty());
    }

    @Test
    public void unblockingFirstThenSecondUserEmptiesList() {
        BackendState.User me = Launch.signedIn();
        BackendState.User bob = BackendServer.get().state.newUser("acct-bob", "Bob", 0);
        BackendState.User carl = BackendServer.get().state.newUser("acct-carl", "Carl", 0);
        me.blacklist.add(bob.id);
        me.blacklist.add(carl.id);

        BlackUserActivity screen = Robolectric.buildActivity(BlackUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackUserActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits until both names are drawn as rows, because clicking before the list renders would
        // find no row.
        BackendReplies.until(() -> ListRows.shows(root, "Bob") && ListRows.shows(root, "Carl"));
        ListRows.showing(root, "Bob").findViewById(R.id.tv_cancel).performClick();
        // After the first unblock, one user is left before the second is removed.
        BackendReplies.until(() -> screen.getUserList().size() == 1);
        ListRows.showing(root, "Carl").findViewById(R.id.tv_cancel).performClick();
        BackendReplies.until(() -> me.blacklist.isEmpty() && screen.getUserList().isEmpty());
        assertTrue(me.blacklist.isEmpty());
        assertTrue(screen.getUserList().isEmpty());
    }
}
