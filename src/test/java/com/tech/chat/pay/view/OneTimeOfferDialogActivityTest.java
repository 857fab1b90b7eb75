package com.tech.chat.pay.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.pay.PayProductIds;
import app.pay.goods.PayManager2;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;
import backend.StoreDevice;

/** A new male user is offered the first-purchase pack at the next start; the store sells it and the diamonds its card shows reach the wallet. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OneTimeOfferDialogActivityTest.Device.class)
public class OneTimeOfferDialogActivityTest {

    /** The store sells the first-purchase pack (the A/B config's default count). */
    public static class Device extends StoreDevice {
        public Device() {
            super(PayProductIds.baseProductIds[0], 3.99f);
        }
    }

    @Test
    public void offerBoughtPaysItsDiamonds() throws Exception {
        BackendState.User me = Launch.signedInAccount("Max", 0);
        me.wallet.put("diamond", 0f); // none yet: the offer is made to a user short of diamonds
        Launch.mainAs(me); // the first start learns from the goods that the first purchase is still to come
        BackendReplies.until(() -> PayManager2.INSTANCE.isOneTimeOfferAvailable(0));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the first start opened are not the test's
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the next start
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!OneTimeOfferDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity();
        }
        OneTimeOfferDialogActivity offer = Robolectric.buildActivity(OneTimeOfferDialogActivity.class, intent).setup().get();
        assertEquals("$3.99", ((TextView) offer.findViewById(R.id.tv_price)).getText().toString());

        int diamonds = Integer.parseInt(((TextView) offer.findViewById(R.id.tv_diamond_count)).getText().toString()); // the card's count

        offer.findViewById(R.id.btn_purchase).performClick();
        BackendReplies.until(() -> offer.isFinishing() && Float.valueOf(diamonds).equals(me.wallet.get("diamond")));
        assertEquals(diamonds, me.wallet.get("diamond"), 0f);
        assertEquals("Buy successfully", ShadowToast.getTextOfLatestToast());

        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        String shown = String.valueOf(diamonds);
        BackendReplies.until(() -> main.meFragment.getView() != null
                && shown.equals(((TextView) main.meFragment.getView().findViewById(R.id.tv_coins)).getText().toString()));
        assertEquals(shown, ((TextView) main.meFragment.getView().findViewById(R.id.tv_coins)).getText().toString()); // a male user's diamonds
    }
}
