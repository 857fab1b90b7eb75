/*
 * Tests the match screen's card actions on a fresh backend per test. setUp grants the location
 * permissions and stores the new user's id; each test then adds one other user and calls
 * showingOnly so that user's card is the only one left. Every tap is followed by idle, and the
 * outcome is read from the server's record of me: its liked, passed and friends sets. A like the
 * other user already gave turns into a friendship and shows MatchDialog with that user's name.
 */
package com.tech.chat.match.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.Launch;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.match.ui.dialog.MatchDialog;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Match: the like button sends a like for the shown card to the backend; the controls show a shape and a word. */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {
    /**
     * Both set in setUp; me is the signed-in user whose liked, passed and friends sets each test
     * reads.
     */
    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        // The match list is requested once the location permission is held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        me = server.state.newUser("matcher", "Me", 1);
        // Stores me as the app's signed-in user before any screen is built.
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
    }

    @Test
    public void likeIsSentForTheShownCard() {
        BackendState.User other = server.state.newUser("matched", "Ann", 2);
        MatchActivity activity = showingOnly(other);
        activity.findViewById(R.id.iv_like).performClick();
        idle();
        // Checked on the server's record, not on the screen, so the like request itself must have
        // reached the backend.
        assertTrue(me.liked.contains(other.id));
    }

    @Test
    public void skipIsSentForTheShownCard() {
        BackendState.User other = server.state.newUser("skipped", "Ann", 2);
        MatchActivity activity = showingOnly(other);
        activity.findViewById(R.id.iv_unlike).performClick();
        idle();
        assertTrue(me.passed.contains(other.id));
        // A skip must not be recorded as a like too.
        assertFalse(me.liked.contains(other.id));
    }

    @Test
    public void aLikeReturnedIsAMatch() {
        BackendState.User other = server.state.newUser("liker", "Ann", 2);
        // Seeding the other user's like of me makes my like mutual.
        other.liked.add(me.id);
        MatchActivity activity = showingOnly(other);
        activity.findViewById(R.id.iv_like).performClick();
        idle();
        assertTrue(me.friends.contains(other.id));
        // If no dialog was shown the cast passes on null and the next line fails; any other dialog
        // type fails the cast.
        MatchDialog dialog = (MatchDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tip text is R.string.matched formatted with the other user's name, "Ann".
        assertEquals(activity.getString(R.string.matched, "Ann"),
                ((TextView) dialog.findViewById(R.id.tv_match_tips)).getText().toString());
    }

    @Test
    public void controlsShowAShapeAndAWordFromTheRecommendTabAndStillWork() {
        BackendState.User other = server.state.newUser("shown", "Ann", 2);
        MainActivity main = Launch.mainAs(me);
        main.recommendFragment.getView().findViewById(R.id.fl_match).performClick();
        // The intent the recommend tab's fl_match tap recorded is passed on, so the screen is
        // built as that tap would open it.
        MatchActivity activity = showingOnly(other, Shadows.shadowOf(main).getNextStartedActivity());
        List<String> unlabelled = Labels.missing(activity.getWindow().getDecorView());
        // Each of these controls is a TextView whose top compound drawable (index 1 of left, top,
        // right, bottom) is its shape; its label must also not be missing.
        for (int id : new int[]{R.id.btn_back, R.id.iv_like, R.id.iv_unlike, R.id.iv_message, R.id.iv_gift}) {
            String name = activity.getResources().getResourceEntryName(id);
            assertFalse(name, unlabelled.contains(name));
            assertNotNull(name, ((TextView) activity.findViewById(id)).getCompoundDrawables()[1]);
        }
        // iv_revoke is an ImageView, so its shape is checked as its own drawable rather than a
        // compound one.
        assertFalse(unlabelled.contains("iv_revoke"));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_revoke)).getDrawable());

        activity.findViewById(R.id.iv_like).performClick();
        idle();
        assertTrue(me.liked.contains(other.id));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs 50 rounds: each advances the main looper by 50 ms, running due tasks, then sleeps 20 ms
     * of real time so other threads can post results, giving 2.5 s of simulated time and about 1 s
     * of wall time. An interrupt ends the rounds early without failing.
     */
    private static void idle() {
        for (int i = 0; i < 50; i++) {
            // Moves the clock too, so the card's swipe-out animation runs to its end.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Everyone else on the server was skipped before, so the other user's is the one card shown. */
    private MatchActivity showingOnly(BackendState.User other) {
        return showingOnly(other, null);
    }

    /** As showingOnly, the screen opened by the intent given (null: by the test). */
    private MatchActivity showingOnly(BackendState.User other, Intent opened) {
        // Marks every server user except the other and me as passed, including any the server
        // started with, so the match list offers only the one card.
        for (int id : server.state.users.keySet()) {
            if (id != other.id && id != me.id) me.passed.add(id);
        }
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class, opened).setup().get();
        // Lets the match list request and its reply play out before the caller taps anything.
        idle();
        return activity;
    }
}
