/*
 * Walks a first redemption through the payout method picker. It turns the redeem_method AB value
 * on and gives the signed-in user 1200 points, a verified auth state and a stored email. It then
 * opens the redeem screen once the session's auth state and goods have loaded. Tapping redeem must
 * start the picker; choosing PayPal and Next must start the PayPal screen with the picked good's
 * id passed on as key_point.
 */
package com.tech.chat.box.redeem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.box.paypal.PayPalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import app.redeem.data.RedeemViewModel;
import app.wallet.SessionManager2;
import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** With the bank route on, a verified user who never redeemed picks the payout method first; PayPal leads on. */
@RunWith(RobolectricTestRunner.class)
public class RedeemSelectActivityTest {

    @Test
    public void firstRedeemPicksMethodThenPayPal() {
        // Set before anything is opened, so the redeem screen sees the bank route switched on.
        BackendReplies.abConfig("redeem_method", "1");
        BackendState.User me = Launch.signedIn();
        me.wallet.put("integral", 1200f);
        // The wait below expects the session to report this auth state 1, so the redeem click is
        // not sent to verification.
        me.authState = 1;
        new Preference<String>("USER_SETTING_EMAIL", "").setValue(null, "me@example.com");
        SessionManager2.INSTANCE.login2();
        // Waits on both values, since the click's routing depends on the user being seen as
        // verified and on loaded goods.
        BackendReplies.until(() -> UserInfo.Companion.getInstance().getAuthState() == 1
                && RedeemViewModel.Companion.getInstance().goodsList != null);
        RedeemActivity redeem = Robolectric.buildActivity(RedeemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RedeemActivity.class).putExtra("key_point", "1200")).setup().get();
        // The redeem click acts on a good, so the screen's own list must be filled first.
        BackendReplies.until(() -> !redeem.goodsList.isEmpty());
        redeem.findViewById(R.id.tv_redeem).performClick();
        Intent intent = shadowOf(redeem).getNextStartedActivity();
        assertEquals(RedeemSelectActivity.class.getName(), intent.getComponent().getClassName());

        RedeemSelectActivity screen = Robolectric.buildActivity(RedeemSelectActivity.class, intent).setup().get();
        screen.findViewById(R.id.layout_paypal).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayPalActivity.class.getName(), next.getComponent().getClassName());
        // The picker's "id" extra must reach the PayPal screen unchanged as key_point.
        assertEquals(intent.getStringExtra("id"), next.getStringExtra("key_point"));
    }
}
