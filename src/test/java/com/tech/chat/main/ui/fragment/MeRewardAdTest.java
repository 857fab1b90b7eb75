/*
 * Checks the me tab's reward-ad path on a fresh backend: open the tab, wait for the entry to
 * become visible after the server answers, stub the reward through RewardedAd.setTestReward, tap,
 * then wait until both the server's wallet for the user and the reward dialog reflect the watch.
 * Each assertion repeats a condition that BackendReplies.until has just waited on.
 */
package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.main.ui.dialog.RewardAdDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.RewardAdManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** The me tab's reward-ad entry: shown while the server has ads left today, and watching one pays its diamonds. */
@RunWith(RobolectricTestRunner.class)
public class MeRewardAdTest {

    @Test
    public void newMaleUserWatchesARewardAdForDiamonds() {
        BackendState.User me = BackendServer.start().state.newUser("ad-me", "Max", 0);
        MainActivity activity = Launch.mainAs(me);
        MainActivityTest.clickTab(activity, MainActivity.meTabIndex);

        View entry = activity.meFragment.getView().findViewById(R.id.fl_reward_ad);
        // The entry's visibility depends on the backend's answer, so the test waits instead of
        // asserting at once.
        BackendReplies.until(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entry.getVisibility());

        // The stubbed ad reports a reward of 5 of type "diamond".
        RewardedAd.setTestReward(new RewardItem() {
            public String getType() {
                return "diamond";
            }

            public int getAmount() {
                return 5;
            }
        });
        entry.performClick();
        // The wallet is read from the server's own record of the user, so this waits on what the
        // backend stored, together with the dialog being the latest one shown.
        BackendReplies.until(() -> Float.valueOf(55f).equals(me.wallet.get("diamond")) && ShadowDialog.getLatestDialog() instanceof RewardAdDialog);

        assertEquals(55f, me.wallet.get("diamond"), 0f);
        assertEquals(4, RewardAdManager.INSTANCE.getRewardTimes());
        assertEquals(RewardAdDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
