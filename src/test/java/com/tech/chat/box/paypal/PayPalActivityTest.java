/*
 * Drives a whole PayPal payout against the backend replacement. A signed-in user with 1200 points
 * logs into the wallet session and the goods list loads. Then the PayPal screen opens on one
 * offer, an account is typed and the confirmation dialog is accepted. The test waits for the
 * result screen to open, then checks the wallet and the record stored in the backend's state.
 */
package com.tech.chat.box.paypal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.tech.chat.R;
import com.tech.chat.box.redeem.RedeemResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.redeem.data.RedeemViewModel;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** Points are paid out to a PayPal account after the confirmation: the backend takes them and keeps the record. */
@RunWith(RobolectricTestRunner.class)
public class PayPalActivityTest {

    @Test
    public void pointsExchangedToPayPal() {
        BackendState.User me = Launch.signedIn();
        // The assertion below expects 200 left from 1200, so this payout takes 1000 points.
        me.wallet.put("integral", 1200f);
        SessionManager2.INSTANCE.login2();
        // Blocks until the shared view model's goods list is non-null; the PayPal screen is opened
        // only after that.
        BackendReplies.until(() -> RedeemViewModel.Companion.getInstance().goodsList != null);
        PayPalActivity screen = Robolectric.buildActivity(PayPalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayPalActivity.class).putExtra("key_point", "paypal_10")).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("ann@example.com");
        screen.findViewById(R.id.tv_redeem).performClick();
        // The redeem click only opens a confirmation dialog; the payout is asked for once its OK
        // is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        BackendReplies.until(() -> BackendReplies.opened(RedeemResultActivity.class));
        assertEquals(200f, me.wallet.get("integral"), 0f);
        assertEquals("ann@example.com", BackendServer.get().state.redeemRecords.get(0).get("paypal"));
    }
}
