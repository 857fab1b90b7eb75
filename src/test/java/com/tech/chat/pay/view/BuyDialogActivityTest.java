package com.tech.chat.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.nearby.chat.social.online.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.dialog.RewardAdDialog;
import com.tech.chat.main.ui.dialog.RewardAdWatchDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.RewardAdManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** A new male user who closes the gem dialog opened for a gift is offered a reward ad; watching it pays its diamonds. */
@RunWith(RobolectricTestRunner.class)
public class BuyDialogActivityTest {

    @Test
    public void closingOffersRewardAdThatPaysDiamonds() {
        BackendState.User me = BackendServer.start().state.newUser("ad-buyer", "Max", 0);
        Launch.splash();
        MainActivity main = Launch.mainAs(me);
        BuyDialogActivity.Companion.start(main, 2, 90f); // as the gift panel does when the gift costs more than the wallet holds
        Intent intent = shadowOf(main).getNextStartedActivity();
        while (!BuyDialogActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(main).getNextStartedActivity(); // the screens the main screen opened itself are not the test's
        }
        BuyDialogActivity screen = Robolectric.buildActivity(BuyDialogActivity.class, intent).setup().get();

        screen.finish(); // closed, as Back or a tap outside the dialog does
        assertFalse(screen.isFinishing());
        RewardAdWatchDialog prompt = (RewardAdWatchDialog) ShadowDialog.getLatestDialog();
        RewardedAd.setTestReward(new RewardItem() {
            public String getType() {
                return "diamond";
            }

            public int getAmount() {
                return 5;
            }
        });
        prompt.findViewById(R.id.btn_ok).performClick();
        BackendReplies.until(() -> Float.valueOf(55f).equals(me.wallet.get("diamond")) && ShadowDialog.getLatestDialog() instanceof RewardAdDialog);

        assertEquals(55f, me.wallet.get("diamond"), 0f);
        assertEquals(4, RewardAdManager.INSTANCE.getRewardTimes());
        assertEquals(RewardAdDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
