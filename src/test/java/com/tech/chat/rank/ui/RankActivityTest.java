/*
 * Starts the backend before each test, sets the application context, creates a user and stores its
 * id under the USER_ID preference so RankActivity treats it as the current user. One test taps the
 * charm tab and checks that the pager moves to page 1. The other seeds one gift record from the
 * current user to a second user. It then waits for the charm fragment's first-place name to show
 * that receiver and checks that a tap on it opens UserDetailActivity.
 */
package com.tech.chat.rank.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.chat.R;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Ranking: the charm tab switches the pager to the charm list, which ranks by gifts received. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private BackendServer server;
    private int meId;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        meId = server.state.newUser("ranked", "Me", 1).id;
        // The id is written before any activity is built, so the screen finds the current user
        // when it is created.
        new Preference<Integer>("USER_ID", 0).setValue(null, meId);
    }

    @Test
    public void charmTabShowsTheCharmList() {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_charm).performClick();
        BackendReplies.await();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void charmListTopsTheUserWhoReceivedMostGifts() {
        BackendState.User ann = server.state.newUser("charming", "Ann", 2);
        // The record map uses the backend's field names with fixed ids and counts; create_time is
        // now, so the gift is dated within the period the today list reads.
        Map<String, Object> record = new HashMap<>();
        record.put("gift_giving_record_id", 1);
        record.put("status", 1);
        record.put("gift_id", 6);
        record.put("gift_num", 1);
        record.put("user_id", meId);
        record.put("target_user_id", ann.id);
        record.put("create_time", System.currentTimeMillis());
        server.state.giftRecords.add(record);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_charm).performClick();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The charm list is fragment 1 of the pager adapter, the same page index the tab switches
        // to.
        RankFragment charm = ((RankActivity.RankPagerAdapter) pager.getAdapter()).fragments.get(1);
        // The list fills only after the backend replies, so the test polls until the first-place
        // name matches instead of reading it once.
        BackendReplies.until(() -> charm.getView() != null
                && "Ann".equals(((TextView) charm.getView().findViewById(R.id.tv_today_top1_nickname)).getText().toString()));
        assertEquals("Ann", ((TextView) charm.getView().findViewById(R.id.tv_today_top1_nickname)).getText().toString());

        // A tap on the first place opens that user's profile.
        charm.getView().findViewById(R.id.today_top1).performClick();
        // The tap's work is awaited before the started activity is read, so the profile intent is
        // already recorded.
        BackendReplies.await();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
