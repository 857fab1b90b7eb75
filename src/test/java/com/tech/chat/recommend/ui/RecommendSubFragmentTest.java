/*
 * Builds the main screen through Launch.mainAs for a user created on a freshly started backend,
 * with other users seeded beside it, and inspects the first page of the recommend fragment's
 * pager. The tests wait for the list adapter to hold the seeded users and check that a filled list
 * hides the error, settings and location views. Others open the filter screen from the adjust
 * button, apply a female filter and expect only gender 1. The last lays the list out so a banner
 * tagged with an AdsResponse can be found and tapped to open WebViewActivity with the ad's link.
 */
package com.tech.chat.recommend.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tech.chat.R;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.widget.WebViewActivity;
import com.tech.chat.recommend.ui.adapter.RecommendAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

@RunWith(RobolectricTestRunner.class)
public class RecommendSubFragmentTest {

    /**
     * Each call starts a new backend with the current user and one other of gender 2, so every
     * test that uses it begins from the same two users.
     */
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
        // The page's adapter fills only once the backend replies, so the test polls for the seeded
        // nickname rather than reading the list at once.
        BackendReplies.until(() -> ((RecommendAdapter) page.getListView().getAdapter()).getUserList().stream().anyMatch(u -> "Ann".equals(u.getNickname())));
        RecommendAdapter adapter = (RecommendAdapter) page.getListView().getAdapter();
        assertTrue(adapter.getUserList().stream().anyMatch(u -> "Ann".equals(u.getNickname())));
    }

    @Test
    public void aListWithPeopleShowsNoErrorOrLocationNotice() {
        MainActivity activity = open();
        RecommendSubFragment page = activity.recommendFragment.getPagerAdapter().fragments.get(0);
        BackendReplies.until(() -> ((RecommendAdapter) page.getListView().getAdapter()).getUserList().size() > 0);
        View view = page.getView();
        assertTrue(page.getListView().isShown());
        // Each view's resource entry name is its failure message, so a failing check names the
        // view that was wrongly shown.
        for (int id : new int[]{R.id.tv_error, R.id.btn_setting, R.id.tv_request_local}) {
            assertFalse(view.getResources().getResourceEntryName(id), view.findViewById(id).isShown());
        }
    }

    @Test
    public void filterButtonOpensTheFilterScreen() {
        MainActivity activity = open();
        activity.recommendFragment.getView().findViewById(R.id.iv_adjust).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecommendAdjustActivity.class.getName(), next.getComponent().getClassName());
        // Opening the filter also leaves the red dot on the adjust button hidden.
        assertEquals(View.GONE, activity.recommendFragment.getView().findViewById(R.id.iv_red_dot).getVisibility());
    }

    @Test
    public void aFilterForWomenListsOnlyWomen() throws InterruptedException {
        BackendServer server = BackendServer.start();
        // The current user and one other have gender 0 and one has gender 1, so a filter that kept
        // gender 0 would fail the allMatch check below.
        BackendState.User me = server.state.newUser("filter-me", "Max", 0);
        server.state.newUser("filter-bob", "Bob", 0);
        server.state.newUser("filter-cat", "Cat", 1);
        MainActivity activity = Launch.mainAs(me);
        activity.recommendFragment.getView().findViewById(R.id.iv_adjust).performClick();
        RecommendAdjustActivity filter = Robolectric.buildActivity(RecommendAdjustActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Taps within half a second (by the wall clock) of the last one are ignored.
        Thread.sleep(600);
        filter.findViewById(R.id.tv_female).performClick();
        Thread.sleep(600);
        // Done applies the choice; awaiting the replies lets the page reload with the filter
        // before its adapter is read.
        filter.findViewById(R.id.tv_done).performClick();
        BackendReplies.await();

        RecommendSubFragment page = activity.recommendFragment.getPagerAdapter().fragments.get(0);
        RecommendAdapter adapter = (RecommendAdapter) page.getListView().getAdapter();
        assertTrue(adapter.getUserList().stream().anyMatch(u -> "Cat".equals(u.getNickname())));
        assertTrue(adapter.getUserList().stream().allMatch(u -> u.getGender() == 1));
    }

    @Test
    public void aTappedBannerOpensItsLink() {
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("banner-me", "Me", 1);
        for (int i = 0; i < 5; i++) {
            server.state.newUser("banner-" + i, "User " + i, 2);
        }
        // The first ad on the backend gets a link, which the tapped banner must pass on as the url
        // extra.
        server.state.ads.get(0).put("link", "https://example.org/offer");
        MainActivity activity = Launch.mainAs(me);
        RecommendSubFragment page = activity.recommendFragment.getPagerAdapter().fragments.get(0);
        View list = page.getListView();
        // Measuring and laying out the list by hand at 1080 by 6000 px makes its rows exist as
        // child views, since nothing else lays the list out here; the tall height leaves room for
        // the seeded rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View banner = banner(list);
        assertNotNull(banner);
        banner.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/offer", next.getStringExtra("url"));
    }

    /** The shown banner: the view that carries its ad. */
    private static View banner(View view) {
        // A view counts as the banner when its tag is an AdsResponse and it is shown; the search
        // goes depth first and returns the first match, or null when none is found.
        if (view.getTag() instanceof AdsResponse && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = banner(((ViewGroup) view).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
