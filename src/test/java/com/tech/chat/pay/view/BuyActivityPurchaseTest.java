/*
 * Runs the gem shop under a test application whose store sells the backend's second pack. The test
 * taps the 500 row. It then waits for the backend wallet and the screen's gem counter to both
 * reach 550.
 */
package com.tech.chat.pay.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.pay.PayProductIds;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;
import backend.StoreDevice;

/** A diamond pack the backend lists is bought from the gem shop through the store; its diamonds reach the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BuyActivityPurchaseTest.Device.class)
public class BuyActivityPurchaseTest {

    /** The store sells the backend's second pack (500 diamonds for $4.99). */
    public static class Device extends StoreDevice {
        public Device() {
            // baseProductIds[1] ties the store's one product to the backend's second listed good,
            // at the given price.
            super(PayProductIds.baseProductIds[1], 4.99f);
        }
    }

    @Test
    public void listedPackBoughtPaysItsDiamonds() throws Exception {
        BackendState.User me = Launch.signedInAccount("Ann", 1);
        // Checks the test's premise: if the backend's goods were in another order, the store would
        // sell a different pack.
        assertEquals(PayProductIds.baseProductIds[1], BackendServer.get().state.goods.get(1).get("id"));
        BuyActivity screen = Robolectric.buildActivity(BuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("SHOW_NO_GEMS", false)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BackendReplies.until(() -> ListRows.shows(list, "500"));

        // Tapping the 500 row starts the purchase through the store this test application
        // provides.
        ListRows.showing(list, "500").performClick();
        TextView gems = screen.findViewById(R.id.tv_my_gems);
        // Waits on both the stored wallet and the displayed text, since the counter only changes
        // after the backend credits the wallet.
        BackendReplies.until(() -> Float.valueOf(550f).equals(me.wallet.get("diamond")) && "550".equals(gems.getText().toString()));
        assertEquals(550f, me.wallet.get("diamond"), 0f); // the 50 a new user has, and the pack's 500
        assertEquals("550", gems.getText().toString());
    }
}
