/*
 * Opens the female invite screen as a new user on a fresh backend and checks two lists filled from
 * backend replies: the online list must include a newly created user, and the friends page opened
 * by fl_buddy must show how long ago an offline friend was active. offlineText reads the first row
 * of the current pager page through the adapter's view cache and returns null until that page has
 * rows, so the waits can poll it.
 */
package com.tech.chat.minoVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

import com.tech.chat.R;
import com.tech.mvpframework.base.BaseApplication;

import app.capture.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Female invite: the users online that the backend offers fill the online list. */
@RunWith(RobolectricTestRunner.class)
public class FemaleInviteActivityTest {
    private BackendServer server;
    private BackendState.User me;

    @Before
    public void setUp() {
        server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        me = server.state.newUser("inviter", "Star", 2);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
    }

    @Test
    public void onlineUsersAreListed() {
        BackendState.User other = server.state.newUser("online", "Bob", 1);
        FemaleInviteActivity activity = Robolectric.buildActivity(FemaleInviteActivity.class).setup().get();
        // Waits on the screen's onlineList data rather than on views, so the check holds once the
        // reply arrives whether or not rows are laid out.
        BackendReplies.until(() -> activity.onlineList.stream().anyMatch(u -> u.getUserId() == other.id));
        assertTrue(activity.onlineList.stream().anyMatch(u -> u.getUserId() == other.id));
    }

    @Test
    public void anOfflineFriendShowsTheMinutesSinceLastActive() {
        BackendState.User friend = server.state.newUser("friend", "Bob", 1);
        friend.online = false;
        // Last active 540000 ms ago (9 × 60 × 1000); the expected "9 minutes ago" assumes the
        // reply is shown before a tenth minute passes.
        friend.lastActive = System.currentTimeMillis() - 9 * 60 * 1000;
        // Made my friend on the server so the user can appear on the friends page.
        me.friends.add(friend.id);
        FemaleInviteActivity activity = Robolectric.buildActivity(FemaleInviteActivity.class).setup().get();
        activity.findViewById(R.id.fl_buddy).performClick();
        BackendReplies.until(() -> offlineText(activity) != null);
        assertEquals("9 minutes ago", offlineText(activity));
    }

    /** The first row's last-active text on the page shown, or null while the page has no rows. */
    private static String offlineText(FemaleInviteActivity activity) {
        // viewCache is keyed by page index; a page not yet built gives null, which is handled on
        // the next line.
        View page = activity.adapter.viewCache.get(((ViewPager) activity.findViewById(R.id.vp_list)).getCurrentItem());
        RecyclerView list = page == null ? null : page.findViewById(R.id.rv_list);
        // No list or no rows yet means the reply has not been shown, so null keeps the wait going.
        if (list == null || list.getChildCount() == 0) return null;
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_offline)).getText().toString();
    }
}
