/*
 * Drives the main screen as a new user on a fresh backend. Each test first selects a bottom tab
 * through MainActivityTest.clickTab, then taps views inside that tab's fragment and reads the
 * intent the tap recorded on the Robolectric shadow to learn which screen would open. setUp starts
 * a new BackendServer and opens MainActivity for every test, so no users or screens carry over
 * between tests. Label checks compare the result of Labels.missing against resource entry names.
 * Several tests sleep on the real clock because taps that come too close together are dropped.
 */
package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.backpack.BackpackActivity;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.edit.ui.EditActivity;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.level.info.LevelInfoActivity;
import com.tech.chat.minoVia.MinoViaActivity;
import com.tech.chat.moment.ui.activity.UserMomentActivity;
import com.tech.chat.pay.view.BuyActivity;
import com.tech.chat.setting.SettingActivity;
import com.tech.chat.task.TaskActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.moment.ui.activity.MomentTopicListActivity;
import com.tech.chat.momentnotification.MomentNotificationActivity;
import com.tech.chat.momentsend.MomentSendActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Labels;
import backend.Launch;

/** The main screen's square and me tabs, reached by tapping the bottom tabs, and where their entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    /**
     * Rebuilt by setUp before every test, so each test works on its own main screen.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // A new server per test keeps users created here from showing up in other tests.
        activity = Launch.mainAs(BackendServer.start().state.newUser("tabs-me", "Me", 1));
    }

    @Test
    public void meTabInviteEntryOpensTheInviteScreen() {
        // Selecting the tab first makes meFragment the shown fragment whose view holds fl_invite.
        MainActivityTest.clickTab(activity, MainActivity.meTabIndex);
        activity.meFragment.getView().findViewById(R.id.fl_invite).performClick();
        // Takes the next recorded start off the shadow's queue; the target activity is only
        // recorded, never created.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void squareTabNotificationIconOpensTheMomentNotifications() throws InterruptedException {
        MainActivityTest.clickTab(activity, MainActivity.squareTabIndex);
        // Both the index and the fragment's visibility are checked, so a switch that changes the
        // index without showing the fragment fails here.
        assertEquals(MainActivity.squareTabIndex, activity.getCurrentTabIndex());
        assertTrue(activity.squareFragment.isVisible());
        activity.squareFragment.getView().findViewById(R.id.iv_right_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentNotificationActivity.class.getName(), next.getComponent().getClassName());

        // Its close shows a word and closes it.
        MomentNotificationActivity notices = Robolectric.buildActivity(MomentNotificationActivity.class, next).setup().get();
        // The notices screen above is built from the intent the tap recorded, so it gets the same
        // extras a real start would pass; its whole decor view must then have no unlabelled views.
        List<String> unlabelled = Labels.missing(notices.getWindow().getDecorView());
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());
        // A tap within a second (by the wall clock) of the last one is ignored.
        Thread.sleep(1100);
        notices.findViewById(R.id.tv_close).performClick();
        // isFinishing turns true once finish() is called, which is how the close tap is seen
        // without a real activity stack.
        assertTrue(notices.isFinishing());
    }

    @Test
    public void squareTabSwitchesItsListsAndOpensTheEditorAndTopics() {
        MainActivityTest.clickTab(activity, MainActivity.squareTabIndex);
        View square = activity.squareFragment.getView();
        // The post button, the notices, the tabs and the topics each show a word.
        List<String> unlabelled = Labels.missing(square);
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());
        // tab_nearly is expected to move the pager to item 1; the looper is advanced a simulated
        // second so posted page-change work runs before the checks.
        square.findViewById(R.id.tab_nearly).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) square.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, square.findViewById(R.id.view_nearly_indicator).getVisibility());

        square.findViewById(R.id.tv_topic_list).performClick();
        assertEquals(MomentTopicListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The editor's start is not taken as the next intent at once, because other starts may
        // still be queued ahead of it.
        square.findViewById(R.id.iv_square_send).performClick();
        Intent next;
        // Drains the queue until MomentSendActivity's intent turns up; if it never does,
        // getNextStartedActivity gives null and the loop fails the test with a
        // NullPointerException.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!MomentSendActivity.class.getName().equals(next.getComponent().getClassName()));
        // The editor learns where it was opened from through the "from" string extra.
        assertEquals("FROM_DETAIL", next.getStringExtra("from"));
    }

    @Test
    public void meTabEntriesOpenTheirScreens() throws InterruptedException {
        MainActivityTest.clickTab(activity, MainActivity.meTabIndex);
        // LinkedHashMap keeps insertion order, so entries are tapped in the order listed and the
        // first broken one is the one reported.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.fl_task, TaskActivity.class);
        entries.put(R.id.fl_information, EditActivity.class);
        entries.put(R.id.fl_level, LevelInfoActivity.class);
        entries.put(R.id.ri_icon, UserDetailActivity.class);
        entries.put(R.id.iv_setting, SettingActivity.class);
        entries.put(R.id.fl_back_pack, BackpackActivity.class);
        entries.put(R.id.fl_box, BuyActivity.class);
        entries.put(R.id.fl_female_set, MinoViaActivity.class);
        entries.put(R.id.fl_post, UserMomentActivity.class);
        // Each entry shows a word (Settings a shape as well) and opens its screen.
        assertNotNull(((ImageView) activity.meFragment.getView().findViewById(R.id.iv_setting)).getDrawable());
        // Collected once before any tap; each entry below is looked up in this list by its
        // resource entry name.
        List<String> unlabelled = Labels.missing(activity.meFragment.getView());
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            // A tap within a second (by the wall clock) of the last one is ignored.
            Thread.sleep(1100);
            View view = activity.meFragment.getView().findViewById(entry.getKey());
            // The entry name, for example "fl_task" for R.id.fl_task, labels every assertion
            // message in this round.
            String name = activity.getResources().getResourceEntryName(entry.getKey());
            // isShown is false if the view or any ancestor is not visible, so an entry hidden for
            // this user fails before its tap.
            assertTrue(name, view.isShown());
            assertFalse(name + " shows no word", unlabelled.contains(name));
            view.performClick();
            // When the tap starts nothing, next is null and that null reaches assertEquals,
            // failing with the entry's name instead of throwing.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(name, entry.getValue().getName(), next == null ? null : next.getComponent().getClassName());
        }
    }
}
