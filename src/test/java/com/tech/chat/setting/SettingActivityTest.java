package com.tech.chat.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tech.chat.R;
import com.tech.chat.main.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;

/** Settings: log out ends the session at the backend, delete account (two confirmations) removes the user. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private BackendState.User me;
    private SettingActivity screen;

    @Before
    public void open() {
        me = Launch.signedIn();
        screen = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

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
        assertFalse(me.loggedIn);
    }

    @Test
    public void deleteAccount() {
        screen.findViewById(R.id.item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertBackToMainLoggedOut();
        assertFalse(BackendServer.get().state.users.containsKey(me.id));
    }
}
