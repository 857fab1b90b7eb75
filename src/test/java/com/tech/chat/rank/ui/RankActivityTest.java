package com.tech.chat.rank.ui;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import backend.BackendReplies;
import backend.BackendServer;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ranking: the charm tab switches the pager to the charm list. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("ranked", "Me", 1).id);
    }

    @Test
    public void charmTabShowsTheCharmList() {
        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        activity.findViewById(R.id.tv_tab_charm).performClick();
        BackendReplies.await();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
