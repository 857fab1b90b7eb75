/*
 * Tests the subscription page opened with entrance extra 1 for a signed-in user. The first test
 * subscribes against a store with no product and checks that neither the backend user nor the
 * local UserInfo singleton becomes VIP. The second sets an A/B subscribe_id before sign-in and
 * checks that closing shows the stay-offer dialog, whose title colours exactly the words "lower
 * price".
 */
package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** Subscribing checks the profile, then asks the store; the unpaid store has no product, so no VIP. Closing the page first offers a stay offer. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @Test
    public void unpaidStoreGivesNoVip() {
        BackendState.User me = Launch.signedIn();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class).putExtra("extra_entrance", 1)).setup().get();
        // The page's loading requests finish before the subscribe button is tapped.
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        // Polls for the store's error toast, since the failure arrives asynchronously.
        BackendReplies.until(() -> "Error:-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error:-1", ShadowToast.getTextOfLatestToast());
        // The backend value stays 0, and the local singleton also reports no VIP.
        assertEquals(0, me.subscription);
        assertFalse(UserInfo.Companion.getInstance().isVipUser());
    }

    @Test
    public void closingOffersTheStayOfferWithItsHighlight() {
        // The A/B value is set before sign-in and before the page opens, so it is already in place
        // when the page loads.
        BackendReplies.abConfig("subscribe_id", "2");
        Launch.signedIn();
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class).putExtra("extra_entrance", 1)).setup().get();
        BackendReplies.await();
        // Close shows the stay-offer dialog instead of leaving the page.
        screen.findViewById(R.id.btn_close).performClick();

        Spanned title = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_free_trial)).getText();
        // Takes the first colour span in the dialog title, and the assertion requires it to cover
        // exactly "lower price".
        ForegroundColorSpan offer = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals("lower price", title.subSequence(title.getSpanStart(offer), title.getSpanEnd(offer)).toString());
    }
}
