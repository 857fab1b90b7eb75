/*
 * Checks the holiday subscription page reached by renewing under subscribe style 2, using the
 * lapsed-member and renew helpers from the V2 test. BackendReplies.await lets the page's loading
 * requests finish before any card is read or clicked. The store in tests has no paid product, so
 * subscribing ends in an error toast and the backend subscription value stays at its lapsed 2.
 */
package com.tech.chat.subscription;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendReplies;
import backend.BackendState;

/** Renewing under subscribe style 2 opens the holiday page: its cards show each plan; subscribing to the preselected card meets the unpaid store. */
@RunWith(RobolectricTestRunner.class)
public class ChristmasActivityTest {

    @Test
    public void styleTwoOpensHolidayPageAndUnpaidStoreGivesNoVip() {
        // The helper sets subscribe_style to "2" and marks the signed-in user's subscription as 2
        // (lapsed).
        BackendState.User me = SubscriptionActivityV2Test.lapsedMemberUnderStyle("2");
        Intent intent = SubscriptionActivityV2Test.renew();
        // Under style 2, renewing starts the holiday page rather than the V2 page.
        assertEquals(ChristmasActivity.class.getName(), intent.getComponent().getClassName());

        ChristmasActivity screen = Robolectric.buildActivity(ChristmasActivity.class, intent).setup().get();
        BackendReplies.await();
        screen.findViewById(R.id.btn_subscribe).performClick();
        // "Error:-1" is the toast the store's failure produces, and the test polls until it
        // appears.
        BackendReplies.until(() -> "Error:-1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error:-1", ShadowToast.getTextOfLatestToast());
        // The failed purchase leaves the subscription at 2.
        assertEquals(2, me.subscription);
    }

    @Test
    public void holidayCardsShowEachPlansPriceAndPeriod() {
        SubscriptionActivityV2Test.lapsedMemberUnderStyle("2");
        ChristmasActivity screen = Robolectric.buildActivity(ChristmasActivity.class, SubscriptionActivityV2Test.renew()).setup().get();
        BackendReplies.await();
        // The cards go from longest plan to shortest: the year in card 1, the month in card 2 and
        // the week in card 3.
        assertEquals("$79.99 12 Months", card(screen, R.id.subscription_view_1));
        assertEquals("$14.99 1 Month", card(screen, R.id.subscription_view_2));
        assertEquals("$4.99 1 Week", card(screen, R.id.subscription_view_3));
    }

    /** A plan card's price, number and period as the screen shows them. */
    private static String card(ChristmasActivity screen, int id) {
        // Joins price, number and period with single spaces, for example "$4.99", "1" and "Week"
        // give "$4.99 1 Week".
        View card = screen.findViewById(id);
        return ((TextView) card.findViewById(R.id.text_price)).getText() + " " + ((TextView) card.findViewById(R.id.text_number)).getText()
                + " " + ((TextView) card.findViewById(R.id.text_period)).getText();
    }
}
