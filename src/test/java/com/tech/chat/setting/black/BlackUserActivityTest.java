package com.tech.chat.setting.black;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

/** The block list comes from the backend; unblocking takes the user off it there and on screen. */
@RunWith(RobolectricTestRunner.class)
public class BlackUserActivityTest {

    @Test
    public void listAndUnblock() {
        BackendState.User me = Launch.signedIn();
        BackendState.User bob = BackendServer.get().state.newUser("acct-bob", "Bob", 0);
        me.blacklist.add(bob.id);

        BlackUserActivity screen = Robolectric.buildActivity(BlackUserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BlackUserActivity.class)).setup().get();
        BackendReplies.until(() -> screen.getUserList().size() == 1);
        assertEquals(1, screen.getUserList().size());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        screen.findViewById(R.id.tv_cancel).performClick();
        BackendReplies.until(() -> screen.getUserList().isEmpty());
        assertTrue(me.blacklist.isEmpty());
        assertTrue(screen.getUserList().isEmpty());
    }
}
