/*
 * Builds MyPrivilegesActivity for a signed-in user whose subscription fields are set on the
 * backend user before the screen loads. It then waits until the info block is hidden, which marks
 * the reply as applied. A subscription value of 2 with a past expiry leaves the renewal button
 * visible and a detail line whose bold span holds the date. A user left as Launch.signedIn creates
 * them gets the button with the subscribe string. Either way the button starts
 * SubscriptionActivity, and in the lapsed case it passes an entrance extra of 12.
 */
package com.tech.chat.privileges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.subscription.SubscriptionActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** A lapsed subscription, or none, shows the renewal button with its word; it opens the subscription page. A lapsed one tells its expiry date in bold. */
@RunWith(RobolectricTestRunner.class)
public class MyPrivilegesActivityTest {

    @Test
    public void lapsedSubscriptionOffersRenewal() {
        BackendState.User me = Launch.signedIn();
        me.subscription = 2;
        // 86_400_000 ms is one day, so the expiry lies a day before now and the subscription
        // counts as lapsed.
        me.subscriptionExpire = System.currentTimeMillis() - 86_400_000L;
        MyPrivilegesActivity screen = Robolectric.buildActivity(MyPrivilegesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrivilegesActivity.class)).setup().get();
        View renewal = screen.findViewById(R.id.tv_renewal);
        BackendReplies.until(() -> screen.findViewById(R.id.ll_info).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, renewal.getVisibility());
        Spanned detail = (Spanned) ((TextView) screen.findViewById(R.id.tv_vip_detail)).getText();
        // Only the first StyleSpan is taken, and the date is cut out by that span's bounds, so the
        // test breaks if the bold covers more or less than the date.
        StyleSpan bold = detail.getSpans(0, detail.length(), StyleSpan.class)[0];
        String date = detail.subSequence(detail.getSpanStart(bold), detail.getSpanEnd(bold)).toString();
        // The pattern is a one- or two-digit day with its ordinal suffix, a three-letter
        // capitalised month and a four-digit year; the date itself is the failure message, so a
        // mismatch shows the actual text.
        assertTrue(date, date.matches("\\d{1,2}(st|nd|rd|th) [A-Z][a-z]{2} \\d{4}"));
        assertEquals("Your VIP will expire on " + date, detail.toString());

        renewal.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("extra_entrance", 0));
    }

    @Test
    public void expiryOnTheTwentySecondReads22nd() {
        BackendState.User me = Launch.signedIn();
        me.subscription = 2;
        Calendar expiry = Calendar.getInstance();
        // Going back a month before fixing the day at 22 keeps the expiry in the past whatever
        // today is; day 22 checks that the suffix follows the last digit, giving 22nd and not
        // 22th.
        expiry.add(Calendar.MONTH, -1);
        expiry.set(Calendar.DAY_OF_MONTH, 22);
        me.subscriptionExpire = expiry.getTimeInMillis();
        MyPrivilegesActivity screen = Robolectric.buildActivity(MyPrivilegesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrivilegesActivity.class)).setup().get();
        BackendReplies.until(() -> screen.findViewById(R.id.ll_info).getVisibility() == View.GONE);
        String detail = ((TextView) screen.findViewById(R.id.tv_vip_detail)).getText().toString();
        assertTrue(detail, detail.startsWith("Your VIP will expire on 22nd "));
    }

    @Test
    public void nonSubscriberIsOfferedSubscription() {
        Launch.signedIn();
        MyPrivilegesActivity screen = Robolectric.buildActivity(MyPrivilegesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPrivilegesActivity.class)).setup().get();
        // A plain await suffices here because the button is checked for its word and visibility,
        // not for a state the reply switches.
        BackendReplies.await();
        TextView renewal = screen.findViewById(R.id.tv_renewal);
        assertEquals(View.VISIBLE, renewal.getVisibility());
        // For a user without a subscription the button carries the subscribe string instead of the
        // renewal word.
        assertEquals(screen.getString(com.nearby.chat.social.online.R.string.privileges_subscribe), renewal.getText().toString());

        renewal.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }
}
