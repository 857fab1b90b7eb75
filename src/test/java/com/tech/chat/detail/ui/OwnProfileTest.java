/*
 * Signs in a user who has one moment, opens their own profile from the me tab's avatar, and taps
 * the profile's media row. The row is expected to hold the camera tile first and then the one
 * photo, so the wait for two children and the indexes 0 and 1 rely on that count. The profile
 * activity is built from the intent the main screen started.
 */
package com.tech.chat.detail.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.moment.ui.activity.UserMomentActivity;
import com.tech.chat.momentsend.MomentSendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** One's own profile, opened from the me tab. */
@RunWith(RobolectricTestRunner.class)
public class OwnProfileTest {

    /** Its media row starts with the camera tile, which opens the moment send; a photo opens one's own moments. */
    @Test
    public void cameraTileOpensTheMomentSendAndAPhotoTheMoments() {
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("own-me", "Max", 0);
        // With a single moment, the media row is exactly the camera tile plus this photo.
        server.state.newMoment(me, "Hiking", "hike.jpg");
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        main.meFragment.getView().findViewById(R.id.ri_icon).performClick();
        BackendReplies.until(() -> BackendReplies.opened(UserDetailActivity.class));
        // Built from the intent recorded on the main screen, as the app itself would launch it.
        UserDetailActivity own = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView moments = own.findViewById(R.id.recycler_moment);
        // The wait covers both the name and the two rows before any click, since getChildAt
        // returns null for a row not yet laid out.
        BackendReplies.until(() -> ListRows.shows(own.getWindow().getDecorView(), "Max") && moments.getChildCount() == 2);

        // Index 0 is the camera tile, not a photo.
        moments.getChildAt(0).findViewById(R.id.iv_moment_image).performClick();
        assertTrue(BackendReplies.opened(MomentSendActivity.class));
        moments.getChildAt(1).findViewById(R.id.iv_moment_image).performClick();
        assertTrue(BackendReplies.opened(UserMomentActivity.class));
    }
}
