package com.tech.chat.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tech.chat.R;

import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.recommend.ui.adapter.RecommendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

@RunWith(RobolectricTestRunner.class)
public class RecommendSubFragmentTest {

    private MainActivity open() {
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("sub-me", "Me", 1);
        server.state.newUser("sub-ann", "Ann", 2);
        return Launch.mainAs(me);
    }

    @Test
    public void popularPageShowsTheServersPeople() {
        MainActivity activity = open();
        RecommendSubFragment page = activity.recommendFragment.getPagerAdapter().fragments.get(0);
        BackendReplies.until(() -> ((RecommendAdapter) page.getListView().getAdapter()).getUserList().stream().anyMatch(u -> "Ann".equals(u.getNickname())));
        RecommendAdapter adapter = (RecommendAdapter) page.getListView().getAdapter();
        assertTrue(adapter.getUserList().stream().anyMatch(u -> "Ann".equals(u.getNickname())));
    }

    @Test
    public void filterButtonOpensTheFilterScreen() {
        MainActivity activity = open();
        activity.recommendFragment.getView().findViewById(R.id.iv_adjust).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendAdjustActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, activity.recommendFragment.getView().findViewById(R.id.iv_red_dot).getVisibility());
    }
}
