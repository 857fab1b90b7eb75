/*
 * Two checks of the backpack screen. The first puts gift 1 into the backend bag, logs in through
 * SessionManager2 so BackpackManager loads the bag, and waits for its first group to hold one item
 * before opening the screen. The second reaches the screen from the main screen's Me tab and
 * checks that every view carries a word. It then uses the props tab and back, sleeping past a
 * one-second tap guard before each tap.
 */
package com.tech.chat.backpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.backpack.BackpackManager;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.Launch;

/** The backpack shows the gifts the backend holds in the user's bag. */
@RunWith(RobolectricTestRunner.class)
public class BackpackActivityTest {

    @Test
    public void showsBagGifts() {
        BackendState.User me = Launch.signedIn();
        // Gift id 1 with count 3 is one bag entry, so the first item group is expected to hold a
        // single item.
        me.giftBag.put(1, 3);
        SessionManager2.INSTANCE.login2();
        BackendReplies.until(() -> BackpackManager.INSTANCE.getAllItemGroups().get(0).size() == 1);
        BackpackActivity screen = Robolectric.buildActivity(BackpackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BackpackActivity.class)).setup().get();
        assertEquals(1, BackpackManager.INSTANCE.getAllItemGroups().get(0).size());
        // The pager has two pages; the second is the one the props tab selects in the next test.
        assertEquals(2, screen.pagerAdapter.getCount());
    }

    @Test
    public void theBagsTabsAndBackShowAWordAndDoTheirJobs() throws InterruptedException {
        MainActivity main = Launch.mainAs(BackendServer.start().state.newUser("bag-me", "Me", 1));
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        main.meFragment.getView().findViewById(R.id.fl_back_pack).performClick();
        BackpackActivity screen = Robolectric.buildActivity(BackpackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The list of unlabelled views doubles as the failure message, so a failure names them.
        List<String> unlabelled = Labels.missing(screen.getWindow().getDecorView());
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());

        // A tap within a second (by the wall clock) of the last one is ignored.
        Thread.sleep(1100);
        // The props tab moves vp_bag to its second page, index 1.
        screen.findViewById(R.id.fl_props_bag).performClick();
        BackendReplies.until(() -> ((ViewPager) screen.findViewById(R.id.vp_bag)).getCurrentItem() == 1);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_bag)).getCurrentItem());
        // Sleep again so the back tap falls outside the guard started by the props tap.
        Thread.sleep(1100);
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
