/*
 * Drives the notification guide banner on the message tab. With notifications switched off, the
 * banner shows and its button starts the system's app notification settings. Its close button
 * hides it, and a message tab opened again afterwards keeps it hidden.
 */
package app.chat.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tech.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import backend.Launch;

/** The message tab's notification guide banner. */
@RunWith(RobolectricTestRunner.class)
public class NotificationGuideTest {
    @Test
    public void theNotificationGuideOpensTheSettingsAndStaysClosed() {
        BackendState.User me = Launch.signedIn();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The banner is expected only while notifications are off, so the shadow manager reports
        // them disabled before the tab is built.
        shadowOf(notifications).setNotificationsEnabled(false);
        View tab = ConversationListTest.messageTab(me).messageFragment.getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_push_permission).getVisibility());

        tab.findViewById(R.id.tv_notification_click_bn).performClick();
        // getNextStartedActivity pops the newest started Intent from Robolectric's record, which
        // here is the one the guide's button just started.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        tab.findViewById(R.id.iv_notification_close).performClick();
        assertEquals(View.GONE, tab.findViewById(R.id.rl_push_permission).getVisibility());
        // Started again, at the same version: the closed guide stays closed.
        View again = ConversationListTest.messageTab(me).messageFragment.getView();
        assertEquals(View.GONE, again.findViewById(R.id.rl_push_permission).getVisibility());
    }
}
