/*
 * Exercises the recommend tab of the main screen: paging of the people list against a server
 * seeded with twenty extra users, the speed-dating tile handing off to the beauty-tip check shared
 * with QuickVideoPanelTest, and the filter button. The paging test signs in by hand, storing
 * USER_ID and calling SessionManager2.login2 before building MainActivity, while the other tests
 * use Launch helpers. The first page holds 20 people, and one refreshUsers call must bring in the
 * rest with no repeats and clear the presenter's hasNextPage flag.
 */
package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.main.presenter.RecommendPresenter;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.recommend.ui.RecommendAdjustActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import app.capture.Preference;
import app.chat.main.QuickVideoPanelTest;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.Launch;

@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Test
    public void scrollingOnLoadsTheNextPageOfPeople() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        // Saves the signed-in user's id under USER_ID before login2 runs, so the session starts as
        // that user.
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("paging-me", "Me", 1).id);
        for (int i = 0; i < 20; i++) {
            // Twenty users besides me, matching the first page size asserted below.
            server.state.newUser("paging-" + i, "User " + i, 2);
        }
        // Counts every server user except me, which also covers any users the server starts with;
        // with only the twenty made here it is 20.
        int others = server.state.users.size() - 1;
        SessionManager2.INSTANCE.login2();
        // Lets the login's backend replies arrive before MainActivity is built.
        BackendReplies.await();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment fragment = activity.recommendFragment;
        BackendReplies.until(() -> fragment.users.size() == 20);
        assertEquals(20, fragment.users.size());

        // What the people list's scroll listener asks for near the end of the list.
        fragment.refreshUsers();
        BackendReplies.until(() -> fragment.users.size() == others);
        assertEquals(others, fragment.users.size());
        // Counting distinct user ids catches a second page that repeats people from the first:
        // with repeats the set is smaller than others even when the list size matches.
        assertEquals(others, fragment.users.stream().map(u -> u.getUserId()).collect(Collectors.toSet()).size());
        // False means the presenter has no further page to ask for.
        assertFalse(((RecommendPresenter) fragment.getPresenter()).hasNextPage);
    }

    @Test
    public void theSpeedDatingTilesBeautyTipGoesToTheBeautySettings() {
        BackendState.User me = Launch.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Launch.mainAs(me);

        // A woman's first speed dating offers the beauty preset first.
        main.recommendFragment.getView().findViewById(R.id.fl_speed_dating).performClick();
        // Takes no arguments, so it checks whatever tip the tap above left on screen.
        QuickVideoPanelTest.theShownBeautyTipGoesToTheBeautySettings();
    }

    @Test
    public void filterShowsAWordAndOpensTheFilter() {
        MainActivity activity = Launch.mainAs(BackendServer.start().state.newUser("filter-me", "Me", 1));
        View tab = activity.recommendFragment.getView();
        ImageView filter = tab.findViewById(R.id.iv_adjust);
        assertNotNull(filter.getDrawable());
        // Comparing the string form with "[]" makes a failure print the names of the unlabelled
        // views.
        assertEquals("[]", Labels.missing(tab).toString());

        filter.performClick();
        assertEquals(RecommendAdjustActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once the filter has been opened, its red dot must be gone.
        assertEquals(View.GONE, tab.findViewById(R.id.iv_red_dot).getVisibility());
    }
}
