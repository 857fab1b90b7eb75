/*
 * Follows the route from the balance screen to the redeem questions and on to the agreement page.
 * The balance screen's "how" icon must start the questions screen, which is then built from that
 * very intent. Its list must hold one row for each entry in the redeem_qa_detail string array. The
 * first clickable span in the terms text must start the web view screen.
 */
package com.tech.chat.box.redeem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.widget.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendReplies;
import backend.Launch;

/** The balance's "how" opens the redeem questions; the terms link opens the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class RedeemQAActivityTest {

    @Test
    public void questionsListedAndTermsOpen() {
        Launch.signedIn();
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)).setup().get();
        // Lets the balance screen's start-up requests answer before anything is clicked.
        BackendReplies.await();
        balance.findViewById(R.id.iv_how).performClick();
        Intent intent = shadowOf(balance).getNextStartedActivity();
        assertEquals(RedeemQAActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so whatever extras the balance screen set reach the
        // questions screen.
        RedeemQAActivity screen = Robolectric.buildActivity(RedeemQAActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(screen.getResources().getStringArray(com.nearby.chat.social.online.R.array.redeem_qa_detail).length,
                list.getAdapter().getItemCount());
        TextView terms = screen.findViewById(R.id.tv_terms);
        Spanned text = (Spanned) terms.getText();
        // Robolectric does not route a touch into a span, so the first ClickableSpan is invoked
        // directly; the test fails here if the terms text carries no such span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
    }
}
