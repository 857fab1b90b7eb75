/*
 * Opens BankAccountActivity for the "paypal_10" goods with 1200 points in the wallet, fills in
 * routing code, account and name, and taps redeem. With valid details a confirmation dialog
 * appears. Its sure button sends the redeem with the card details, after which the backend takes
 * the points, stores a record, and the screen finishes. A routing code with a letter is refused at
 * once with a toast and the field selected, and the points stay as they were.
 */
package com.tech.chat.box.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** Bank details are checked, confirmed and sent with the redeem; the backend takes the points. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountActivityTest {

    private BankAccountActivity open(BackendState.User me) {
        // Points are seeded before the screen opens; the id extra picks the goods being redeemed.
        me.wallet.put("integral", 1200f);
        return Robolectric.buildActivity(BankAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankAccountActivity.class).putExtra("id", "paypal_10")).setup().get();
    }

    private static void fill(BankAccountActivity screen, String code, String account, String name) {
        ((EditText) screen.findViewById(R.id.et_rc)).setText(code);
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_account_name)).setText(name);
        // Checking runs on this click: bad input gives a toast, good input opens the confirmation
        // dialog.
        screen.findViewById(R.id.btn_redeem).performClick();
    }

    @Test
    public void detailsSavedAndRedeemed() {
        BackendState.User me = Launch.signedIn();
        BankAccountActivity screen = open(me);
        fill(screen, "021000021", "123456789", "Ann Lee");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        BackendReplies.until(screen::isFinishing);
        // 1200 − 200 means redeeming paypal_10 took 1000 points on the backend.
        assertEquals(200f, me.wallet.get("integral"), 0f);
        Map<String, Object> record = BackendServer.get().state.redeemRecords.get(0);
        // The account number travels as card_number inside the record's bank_card_info map.
        assertEquals("123456789", ((Map<?, ?>) record.get("bank_card_info")).get("card_number"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lettersInRoutingCodeRefused() {
        BackendState.User me = Launch.signedIn();
        BankAccountActivity screen = open(me);
        fill(screen, "02A", "123456789", "Ann Lee");
        assertEquals("Routing code only accepts numbers.", ShadowToast.getTextOfLatestToast());
        // The selected state marks which field was refused.
        assertTrue(screen.findViewById(R.id.et_rc).isSelected());
        // Nothing reached the backend, so the 1200 points are unchanged.
        assertEquals(1200f, me.wallet.get("integral"), 0f);
    }
}
