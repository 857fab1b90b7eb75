/*
 * Checks the match-filter screen against the MatchSettings singleton and the backend's recommend
 * config. Each test signs in and sets the subscription status on the UserInfo singleton before
 * opening the screen, because that status decides whether a row toggles in place or sends the user
 * to a subscription page. For a VIP, Finish uploads the distance switch and updates the singleton,
 * and the test polls until both show the flipped value.
 */
package com.tech.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.popup.MatchSettings;
import app.wallet.UserInfo;
import backend.BackendReplies;
import backend.BackendState;
import backend.Launch;

/** Match filters: a VIP's switch is saved at the backend by Finish; a non-VIP is sent to the subscription page. */
@RunWith(RobolectricTestRunner.class)
public class MatchSettingActivityTest {

    private MatchSettingActivity open() {
        return Robolectric.buildActivity(MatchSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchSettingActivity.class)).setup().get();
    }

    @Test
    public void vipHidesDistance() {
        BackendState.User me = Launch.signedIn();
        // Status 1 makes the user a VIP, so the switch rows toggle in place instead of leading to
        // a purchase page.
        UserInfo.Companion.getInstance().setSubscriptionStatus(1);
        // The current value is read first, so the test works whichever default the singleton
        // starts with.
        boolean shown = MatchSettings.Companion.getInstance().isShowDistance();
        MatchSettingActivity screen = open();
        screen.findViewById(R.id.item_show_distance).performClick();
        screen.findViewById(R.id.tv_finish).performClick();
        // The backend stores show_location inverted as 0 or 1: if distance was shown, the tap
        // hides it and the backend receives 0, and the singleton flips to false.
        BackendReplies.until(() -> me.recommendConfig.has("show_location") && me.recommendConfig.get("show_location").getAsInt() == (shown ? 0 : 1)
                && MatchSettings.Companion.getInstance().isShowDistance() == !shown);
        assertEquals(shown ? 0 : 1, me.recommendConfig.get("show_location").getAsInt());
        assertEquals(!shown, MatchSettings.Companion.getInstance().isShowDistance());
        // Finish also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void switchesShowSavedSettings() {
        Launch.signedIn();
        UserInfo.Companion.getInstance().setSubscriptionStatus(1);
        MatchSettingActivity screen = open();
        // On opening, each switch mirrors the singleton's current flag.
        assertEquals(MatchSettings.Companion.getInstance().isShowAge(),
                ((SettingItemView) screen.findViewById(R.id.item_show_age)).getSwitchState());
        assertEquals(MatchSettings.Companion.getInstance().isShowDistance(),
                ((SettingItemView) screen.findViewById(R.id.item_show_distance)).getSwitchState());
    }

    @Test
    public void nonVipGetsSubscriptionPage() {
        Launch.signedIn();
        // Status 0 is a non-VIP, so a tap on a filter row starts another activity instead of
        // toggling.
        UserInfo.Companion.getInstance().setSubscriptionStatus(0);
        MatchSettingActivity screen = open();
        screen.findViewById(R.id.rl_age).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only the package prefix is checked, so any activity in the subscription package passes.
        assertTrue(next.getComponent().getClassName().startsWith("com.tech.chat.subscription."));
    }
}
