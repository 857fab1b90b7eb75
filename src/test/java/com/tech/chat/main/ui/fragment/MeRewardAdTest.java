package com.tech.chat.main.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.main.ui.dialog.RewardAdDialog;
import com.tech.mvpframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.RewardAdManager;
import app.capture.Preference;
import app.wallet.SessionManager2;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/** The me tab's reward-ad entry: shown while the server has ads left today, and watching one pays its diamonds. */
@RunWith(RobolectricTestRunner.class)
public class MeRewardAdTest {

    @Test
    public void newMaleUserWatchesARewardAdForDiamonds() {
        BackendServer server = BackendServer.start();
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        BackendState.User me = server.state.newUser("ad-me", "Max", 0);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        SessionManager2.INSTANCE.login2();
        BackendReplies.await();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendReplies.await();
        MainActivityTest.clickTab(activity, MainActivity.meTabIndex);
        BackendReplies.await();

        View entry = activity.meFragment.getView().findViewById(R.id.fl_reward_ad);
        assertEquals(View.VISIBLE, entry.getVisibility());

        RewardedAd.setTestReward(new RewardItem() {
            public String getType() {
                return "diamond";
            }

            public int getAmount() {
                return 5;
            }
        });
        entry.performClick();
        BackendReplies.await();

        assertEquals(55f, me.wallet.get("diamond"), 0f);
        assertEquals(4, RewardAdManager.INSTANCE.getRewardTimes());
        assertEquals(RewardAdDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
