/*
 * Opens the gem shop for a signed-in user and waits until the list holds every backend good plus
 * two extra rows. It taps the row at position 1 and expects the store's connection-error toast,
 * with no pre-order recorded.
 */
package com.tech.chat.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

/** The gem shop lists the backend's goods; with the store answering unpaid, a tap ends in the code's error. */
@RunWith(RobolectricTestRunner.class)
public class BuyActivityTest {

    @Test
    public void goodsListedAndUnpaidStoreRefuses() {
        Launch.signedIn();
        BuyActivity screen = Robolectric.buildActivity(BuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("SHOW_NO_GEMS", false)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        int goods = BackendServer.get().state.goods.size();
        // The item count is polled, since goods arrive asynchronously; for example, 6 backend
        // goods end the wait at 8 items.
        BackendReplies.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == goods + 2);
        assertEquals(goods + 2, list.getAdapter().getItemCount()); // and the VIP banner first, and a new user's first-purchase offer

        // Position 1 is the first row after the banner at position 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        BackendReplies.until(() -> "Google Play Connection Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Google Play Connection Error", ShadowToast.getTextOfLatestToast());
        // An empty preOrders list shows that the tap ended before any order was created on the
        // backend.
        assertTrue(BackendServer.get().state.preOrders.isEmpty());
    }
}
