package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.invite.ui.female.InviteActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.moment.ui.activity.MomentTopicListActivity;
import com.tech.chat.momentnotification.MomentNotificationActivity;
import com.tech.chat.momentsend.MomentSendActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.capture.Preference;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;

/** The main screen's square and me tabs, reached by tapping the bottom tabs, and where their entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, server.state.newUser("tabs-me", "Me", 1).id);
        SessionManager2.INSTANCE.login2();
        BackendReplies.await();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendReplies.await();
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

    @Test
    public void squareTabSwitchesItsListsAndOpensTheEditorAndTopics() {
        MainActivityTest.clickTab(activity, MainActivity.squareTabIndex);
        View square = activity.squareFragment.getView();
        square.findViewById(R.id.tab_nearly).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((ViewPager) square.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, square.findViewById(R.id.view_nearly_indicator).getVisibility());

        square.findViewById(R.id.tv_topic_list).performClick();
        assertEquals(MomentTopicListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        square.findViewById(R.id.iv_square_send).performClick();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!MomentSendActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("FROM_DETAIL", next.getStringExtra("from"));
    }
}
