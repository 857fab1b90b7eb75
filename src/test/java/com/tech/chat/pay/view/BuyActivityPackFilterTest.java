/*
 * Sets the minimum_purchase A/B value to 2 before signing in and opening the gem shop. It waits
 * for the pack list, then checks that a row shows 500 and that none shows 1200.
 */
package com.tech.chat.pay.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.Launch;
import backend.ListRows;

/** Under the A/B config minimum_purchase 2 the gem shop keeps the second small pack (and the offer's) and drops the larger ones. */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityPackFilterTest {

    @Test
    public void minimumPurchaseTwoKeepsTheSecondPack() {
        // Set before the screen is created, so the shop sees the value when it first loads its
        // packs.
        BackendReplies.abConfig("minimum_purchase", "2");
        Launch.signedIn();
        BuyActivity screen = Robolectric.buildActivity(BuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("SHOW_NO_GEMS", false)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the 1200 check only means something once the 500 row
        // is showing.
        BackendReplies.until(() -> ListRows.shows(list, "500"));
        assertTrue(ListRows.shows(list, "500"));
        assertFalse(ListRows.shows(list, "1200"));
    }
}
