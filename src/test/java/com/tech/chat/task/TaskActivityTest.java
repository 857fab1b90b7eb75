/*
 * Drives TaskActivity under Robolectric against the in-memory backend. Each test first shapes the
 * signed-in user's state in BackendState, then builds the screen and waits through BackendReplies
 * for the replies. It then checks both the screen's own lists and the backend's record of the user
 * (wallet, check-in days, rewarded missions). The last test reaches the task page from the main
 * screen's me tab instead and hands the rest of the flow to a helper from QuickVideoPanelTest.
 */
package com.tech.chat.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.main.QuickVideoPanelTest;
import app.wallet.MissionManager;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/**
 * The task page shows the week of check-in days; tapping today checks in and the backend pays the reward. Below it
 * the missions: a done one's reward is claimed from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void checkInFromTheWeek() {
        // Launch.signedIn returns a BackendState.User, and the test later reads this same object's
        // wallet and check-in days to see the backend's side of each action.
        BackendState.User me = Launch.signedIn();
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)).setup().get();
        // The seven days come from a backend reply, not from setup itself, so the test waits for
        // them before asserting the size.
        BackendReplies.until(() -> screen.rewardTasks.size() == 7);
        assertEquals(7, screen.rewardTasks.size());
        assertTrue(screen.rewardTasks.get(0).isSelected);

        RecyclerView week = screen.findViewById(R.id.recycler_view);
        week.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Float.valueOf(55f).equals compares without unboxing, so a wallet with no diamond entry
        // gives false instead of a NullPointerException. 55 matches the 50 diamonds
        // BackendState.newUser gives a user plus the 5 that signReward pays on day one of a
        // streak.
        BackendReplies.until(() -> screen.rewardTasks.get(0).isChecked && Float.valueOf(55f).equals(me.wallet.get("diamond")));
        // Exactly one recorded day shows the tap checked in once; the backend's missions/done
        // refuses a second check-in on the same day.
        assertEquals(1, me.signDays.size());
        assertEquals(55f, (float) me.wallet.get("diamond"), 0f);
        assertTrue(screen.rewardTasks.get(0).isChecked);
    }

    @Test
    public void claimDoneMissionsReward() {
        BackendState.User me = Launch.signedIn();
        // Marked done before the screen is built, so the first missions list the screen loads
        // already has mission 3 done and unrewarded.
        me.missionsDone.add(3);
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)).setup().get();
        BackendReplies.await();

        // The row is picked by the title MissionManager gives mission 3, not by its position, so
        // the order of the list does not matter.
        ListRows.showing(screen.findViewById(R.id.recycler_view_task), MissionManager.Companion.getInstance().getTaskTitle(3))
                .findViewById(R.id.layout_get_reward).performClick();
        BackendReplies.until(() -> MissionManager.Companion.getInstance().findMission(3).getReward());
        assertTrue(me.missionsRewarded.contains(3));
        // 60 matches the starting 50 plus the flat 10 diamonds add_assets credits for a mission
        // other than the check-in.
        assertEquals(60f, (float) me.wallet.get("diamond"), 0f);
        assertTrue(MissionManager.Companion.getInstance().findMission(3).getReward());
    }

    @Test
    public void aCallGiftMissionsBeautyTipGoesToTheBeautySettings() {
        BackendState.User me = Launch.signedIn();
        // Only offered, not done: the backend then lists mission 12 for this user with its reward
        // not yet due.
        me.missionsOffered.add(12);
        // Granted up front, so a camera permission check on the way to the match passes without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        main.meFragment.getView().findViewById(R.id.fl_task).performClick();
        assertTrue(BackendReplies.opened(TaskActivity.class));
        // Robolectric only records the Intent that the task tile fired and starts nothing, so the
        // test builds TaskActivity itself from that Intent.
        TaskActivity screen = Robolectric.buildActivity(TaskActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // Mission 12 being known to MissionManager shows that the missions reply has been handled,
        // so its row can be looked up.
        BackendReplies.until(() -> MissionManager.Companion.getInstance().findMission(12) != null);

        // A woman's mission 12 starts a match, and her first match offers the beauty preset first.
        ListRows.showing(screen.findViewById(R.id.recycler_view_task), MissionManager.Companion.getInstance().getTaskTitle(12))
                .findViewById(R.id.tv_start_mission).performClick();
        // The shared helper checks the rest of the flow: the tip shown in the match panel leads to
        // the beauty settings.
        QuickVideoPanelTest.theShownBeautyTipGoesToTheBeautySettings();
    }
}
