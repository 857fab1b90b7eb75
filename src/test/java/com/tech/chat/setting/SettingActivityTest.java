/*
 * Tests the settings screen for a user signed in before each test, and most tests build the screen
 * from a plain intent through the screen helper. Navigation is read from Robolectric's record of
 * started activities; pageOpenedBy and assertBackToMainLoggedOut pull the next started intent and
 * check its target. Backend effects such as uploaded settings, ending the session and removing the
 * user are checked on the BackendState user after polling with BackendReplies.until.
 */
package com.tech.chat.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import com.tech.chat.widget.WebViewActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.chat.popup.UserSettingManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Labels;
import backend.Launch;

/**
 * Settings: a word on each control, the location row and its show switch, terms and privacy pages, units, log out
 * (ends the session at the backend), delete account (two confirmations, removes the user).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Both fields are set by the setup method before each test, and me is the same backend object
     * the assertions read afterwards.
     */
    private BackendState.User me;
    private SettingActivity screen;

    @Before
    public void open() {
        me = Launch.signedIn();
        screen = screen();
    }

    /**
     * Returns a new, fully set-up screen on each call, for tests that need a second screen or want
     * a freshly loaded one.
     */
    private static SettingActivity screen() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /** The item's click opens the web page; its URL. */
    private static String pageOpenedBy(SettingActivity settings, int item) {
        settings.findViewById(item).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Fails unless the click started the web view screen, and only then returns the "url"
        // extra.
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    @Test
    public void eachControlShowsAWord() {
        MainActivity main = Launch.mainAs(me);
        MainActivityTest.clickTab(main, MainActivity.meTabIndex);
        main.meFragment.getView().findViewById(R.id.iv_setting).performClick();
        // The screen is built from the intent the Me tab's settings icon fired, so the real entry
        // path is tested.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> unlabelled = Labels.missing(settings.getWindow().getDecorView());
        // The list itself is the failure message, so a failure names the controls that have no
        // word.
        assertTrue(unlabelled.toString(), unlabelled.isEmpty());
        assertEquals(settings.getString(R.string.setting_user_terms), ((SettingItemView) settings.findViewById(R.id.item_user_terms)).titleView.getText().toString());
    }

    @Test
    public void localShowsTheBackendsPlace() {
        // The backend keeps the place URL-encoded, and the row shows it decoded, with "%20" turned
        // into a space.
        me.settings.addProperty("location_name", "New%20York"); // as an earlier session's settings upload left it
        Launch.mainAs(me);
        assertEquals("New York", ((SettingItemView) screen().findViewById(R.id.item_local)).getValue());
    }

    /** The show switch flips; the settings sent on leaving keep the location hidden (the request always says so). */
    @Test
    public void showSwitchFlipsAndLeavingUploadsSettings() {
        // The controller is kept so the test can drive the screen's lifecycle and make it leave.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup();
        SettingItemView show = settings.get().findViewById(R.id.item_show);
        show.performClick();
        assertTrue(show.getSwitchState());
        // Leaving the screen triggers the settings upload, and the test polls until the backend
        // has the flag.
        settings.pause().stop().destroy();
        BackendReplies.until(() -> me.settings.has("location_show_flag") && !me.settings.get("location_show_flag").getAsBoolean());
        assertFalse(me.settings.get("location_show_flag").getAsBoolean());
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        assertEquals(screen.getString(R.string.agreement_url), pageOpenedBy(screen, R.id.item_user_terms));
        // The privacy page is checked on a freshly built screen.
        assertEquals(screen.getString(R.string.privacy_url), pageOpenedBy(screen(), R.id.item_privacy));
    }

    @Test
    public void unitChosenInThePopupIsSaved() {
        SettingItemView units = screen.findViewById(R.id.item_hw);
        // The units row starts at "cm/kg".
        assertEquals("cm/kg", units.getValue());
        units.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // item2 is the popup's second choice, which maps to index 1 of the weight_height_unit
        // array.
        popup.getContentView().findViewById(R.id.item2).performClick();
        popup.getContentView().findViewById(R.id.popup_finish).performClick();
        String second = screen.getResources().getStringArray(R.array.weight_height_unit)[1];
        // The choice is stored in UserSettingManager and shown on the row.
        assertEquals(second, UserSettingManager.getInstance().getWhunit());
        assertEquals(second, units.getValue());
        // the profile's height and weight rows read it as "<height unit>/<weight unit>"
        assertEquals(2, second.split("/").length);
        // Finish closes the popup.
        assertFalse(popup.isShowing());
    }

    /**
     * Pulls started activities one by one, skipping any that are not MainActivity, and polls until
     * one arrives; the intent must then carry code_log_out set to true.
     */
    private void assertBackToMainLoggedOut() {
        Intent[] main = new Intent[1];
        BackendReplies.until(() -> {
            for (Intent next; main[0] == null && (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
                main[0] = MainActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return main[0] != null;
        });
        assertTrue(main[0] != null && main[0].getBooleanExtra("code_log_out", false));
    }

    @Test
    public void logOut() {
        screen.findViewById(R.id.btn_exit).performClick();
        assertBackToMainLoggedOut();
        // Logging out also ends the session on the backend side.
        assertFalse(me.loggedIn);
    }

    @Test
    public void deleteAccount() {
        // Delete opens a first confirmation; its OK leads to the reason step, whose OK leads to
        // the final confirmation, so three OK taps complete the deletion.
        screen.findViewById(R.id.item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertBackToMainLoggedOut();
        // The user's entry is gone from the backend's user map.
        assertFalse(BackendServer.get().state.users.containsKey(me.id));
    }

    @Test
    public void cancelAtTheReasonStepAsksNoMore() {
        screen.findViewById(R.id.item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Cancel on the reason dialog closes it without opening the final confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
