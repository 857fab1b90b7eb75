/*
 * Checks the redeem result screen against the backend replacement in three cases. One test makes a
 * real PayPal payout through the app and then opens the result screen on the stored record's id.
 * The other two plant a refused record straight into the backend's state through refusedResult,
 * which returns only once the tip text has become styled. Each test waits on what the screen shows
 * through BackendReplies.until rather than on fixed delays.
 */
package com.tech.chat.box.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.box.balance.BalanceActivity;
import com.tech.chat.box.paypal.PayPalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.redeem.data.RedeemViewModel;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/**
 * After a payout the result page shows the backend's record of it; a refused one tells the amount deducted in colour.
 * Back from it goes to the balance and leaves the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class RedeemResultActivityTest {

    @Test
    public void showsPayoutRecord() {
        // Same payout flow as the PayPal test, so that a real record exists on the backend.
        Launch.signedIn().wallet.put("integral", 1200f);
        SessionManager2.INSTANCE.login2();
        BackendReplies.until(() -> RedeemViewModel.Companion.getInstance().goodsList != null);
        PayPalActivity payPal = Robolectric.buildActivity(PayPalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPalActivity.class).putExtra("key_point", "paypal_10")).setup().get();
        ((EditText) payPal.findViewById(R.id.et_phone)).setText("ann@example.com");
        payPal.findViewById(R.id.tv_redeem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        BackendReplies.until(() -> BackendReplies.opened(RedeemResultActivity.class));

        // The cast needs the backend to hold the id as an Integer; index 0 is taken to be the
        // payout just made.
        int record = (Integer) BackendServer.get().state.redeemRecords.get(0).get("id");
        // The screen is given only the record id and fills its fields from the backend's reply,
        // hence the wait that follows.
        RedeemResultActivity screen = Robolectric.buildActivity(RedeemResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeemResultActivity.class)
                        .putExtra("REDEEM_DETAIL_ID", record).putExtra("BACK_TO_BALANCE", true)).setup().get();
        // The amount is waited for first, so the account field is read after the record has
        // loaded; $10.00 is the sum of the offer paid out above.
        BackendReplies.until(() -> "$10.00".equals(((TextView) screen.findViewById(R.id.tv_cash_withdraw)).getText().toString()));
        assertEquals("ann@example.com", ((TextView) screen.findViewById(R.id.tv_paypal_account)).getText().toString());
        assertEquals("$10.00", ((TextView) screen.findViewById(R.id.tv_cash_withdraw)).getText().toString());
    }

    @Test
    public void refusedRequestColoursTheDeductedAmount() {
        RedeemResultActivity screen = refusedResult();
        TextView tips = screen.findViewById(R.id.tv_tips);
        Spanned text = (Spanned) tips.getText();
        // Takes the first coloured span; the planted record holds no amount, and the figure
        // expected in colour is 0.00.
        ForegroundColorSpan amount = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals("0.00", text.subSequence(text.getSpanStart(amount), text.getSpanEnd(amount)).toString());
        // The coloured amount must close the tip, its span ending at the text's last character.
        assertEquals(text.getSpanEnd(amount), text.length());
    }

    @Test
    public void backOpensTheBalanceAndClosesTheResult() {
        RedeemResultActivity screen = refusedResult();
        screen.findViewById(R.id.iv_back).performClick();
        // Back both starts the balance screen and finishes the result screen, checked through
        // isFinishing since the screen is not destroyed here.
        assertEquals(BalanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** The result page of a refused payout of the signed-in user, once its tip has come from the backend. */
    private static RedeemResultActivity refusedResult() {
        BackendState.User me = Launch.signedIn();
        Map<String, Object> refused = new HashMap<>();
        // 9001 is the id passed as REDEEM_DETAIL_ID below; the two must match for the screen to
        // find this record.
        refused.put("id", 9001);
        // Tied to the signed-in user's id so the record is theirs.
        refused.put("user_id", me.id);
        // State -1 is the refused case whose tip colours the deducted amount.
        refused.put("state", -1);
        refused.put("type", 0);
        BackendServer.get().state.redeemRecords.add(refused);
        RedeemResultActivity screen = Robolectric.buildActivity(RedeemResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeemResultActivity.class).putExtra("REDEEM_DETAIL_ID", 9001)).setup().get();
        TextView tips = screen.findViewById(R.id.tv_tips);
        // The tip begins as plain text and becomes Spanned once the backend's answer is applied,
        // the point both tests need.
        BackendReplies.until(() -> tips.getText() instanceof Spanned);
        return screen;
    }
}
