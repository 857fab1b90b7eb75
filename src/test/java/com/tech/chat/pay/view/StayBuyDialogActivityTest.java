/*
 * Drives the group-offer dialog through a signed-in start. offerLoaded brings the user to the main
 * screen and waits until the pay manager reports the offer available and holds a goods group. It
 * then drains the activities the main screen started, so the next started activity is the one
 * under test. One test launches the dialog, checks its three-entry list and that the subscribe
 * button, with no connected store, toasts a connection error and places no order. The other marks
 * the offer paid first and expects no launch and the expired toast.
 */
package com.tech.chat.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.pay.goods.PayManager2;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.Launch;

/** The main screen loads the group offer; the offer lists its contents, the unpaid store can't sell it, and once paid it isn't offered again. */
@RunWith(RobolectricTestRunner.class)
public class StayBuyDialogActivityTest {

    @Test
    public void groupOfferListedAndUnpaidStoreCantSell() {
        Application app = offerLoaded();
        StayBuyDialogActivity.Companion.launchIfAvailable();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(StayBuyDialogActivity.class.getName(), intent.getComponent().getClassName());

        StayBuyDialogActivity screen = Robolectric.buildActivity(StayBuyDialogActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        screen.findViewById(R.id.btn_subscribe).performClick();
        assertEquals("Google Play Connection Error", ShadowToast.getTextOfLatestToast());
        // The backend's order list stays empty, so the connection error stops the purchase before
        // any order reaches the server.
        assertEquals(0, BackendServer.get().state.orders.size());
    }

    @Test
    public void paidOfferIsNotOfferedAgain() {
        Application app = offerLoaded();
        // The paid flag sits on the companion, so it must be set before launchIfAvailable reads
        // it; with it set, the launch starts no activity and shows the expired string instead.
        StayBuyDialogActivity.Companion.setPaySuccess(true);
        StayBuyDialogActivity.Companion.launchIfAvailable();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.buy_group_expired), ShadowToast.getTextOfLatestToast());
    }

    /** The start of a signed-in user up to the main screen, which loads the group offer. */
    private static Application offerLoaded() {
        Launch.signedIn();
        SessionManager2.INSTANCE.login2();
        // Awaiting the replies after login2 lets the session settle before the main screen is
        // built and starts loading goods.
        BackendReplies.await();
        Robolectric.buildActivity(MainActivity.class).setup();
        BackendReplies.until(() -> PayManager2.INSTANCE.isOneTimeOfferAvailable(1) && PayManager2.INSTANCE.getGoodsGroup() != null);
        Application app = RuntimeEnvironment.getApplication();
        // Each call pops one started intent, so looping until null empties the queue and the next
        // intent read belongs to the test.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the main screen opened are not the test's
        }
        return app;
    }
}
