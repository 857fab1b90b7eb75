package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.momentnotification.MomentNotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Launch;

/** The main screen's square and me tabs, reached by tapping the bottom tabs, and where their entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Launch.mainAs(BackendServer.start().state.newUser("tabs-me", "Me", 1));
    }

    @Test
    public void meTabInviteEntryOpensTheInviteScreen() {
        MainActivityTest.clickTab(activity, MainActivity.meTabIndex);
        activity.meFragment.getView().findViewById(R.id.fl_invite).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void squareTabNotificationIconOpensTheMomentNotifications() {
        MainActivityTest.clickTab(activity, MainActivity.squareTabIndex);
        assertEquals(MainActivity.squareTabIndex, activity.getCurrentTabIndex());
        assertTrue(activity.squareFragment.isVisible());
        activity.squareFragment.getView().findViewById(R.id.iv_right_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MomentNotificationActivity.class.getName(), next.getComponent().getClassName());
    }
}
