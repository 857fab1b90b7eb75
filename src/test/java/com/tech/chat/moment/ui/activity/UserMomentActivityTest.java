/*
 * Seeds two moments by Annabelle Lee and one by Bob, then opens UserMomentActivity for Annabelle's
 * id and name. It waits until the screen's fragment holds two moments, then checks the shortened
 * name in the title and that one of her posts is on screen.
 */
package com.tech.chat.moment.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.ListRows;

/** One user's moments, as a profile opens them: only that user's posts, under the user's name. */
@RunWith(RobolectricTestRunner.class)
public class UserMomentActivityTest {

    @Test
    public void showsOnlyThatUsersMoments() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("viewer", "Me", 1).id);
        BackendState.User ann = server.state.newUser("ann", "Annabelle Lee", 2);
        server.state.newMoment(ann, "first light");
        server.state.newMoment(ann, "harbour walk");
        // A moment by another user, so a count of 2 shows the list holds Ann's moments and not
        // Bob's.
        server.state.newMoment(server.state.newUser("bob", "Bob", 1), "not hers");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The title is built from the name passed here.
        UserMomentActivity.Companion.start(caller, ann.id, "Annabelle Lee");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        UserMomentActivity screen = Robolectric.buildActivity(UserMomentActivity.class, intent).setup().get();
        BackendReplies.until(() -> screen.fragment.getMomentAdapter().getData().size() == 2);

        // The 13-character name is cut to its first nine characters plus an ellipsis before the 's
        // post suffix.
        assertEquals("Annabelle...'s post", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, screen.fragment.getMomentAdapter().getData().size());
        // The second of Ann's two moments must be in a laid-out row.
        ListRows.showing(screen.getWindow().getDecorView(), "harbour walk");
    }
}
