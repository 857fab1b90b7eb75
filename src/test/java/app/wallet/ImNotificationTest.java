/*
 * Builds a user who is signed in by the splash screen and then sent to the background, posts an IM
 * message from 2001, and checks the notification it raises. ImCustomKindsTest shares both helpers.
 * startedInTheBackground names the sender and returns the new user's id. onlyNotification waits
 * for a notification, cancels all of them and returns the first.
 */
package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.capture.Preference;

import com.tech.chat.boot.SplashActivity;
import com.tech.chat.boot.SplashActivityTest;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendReplies;

/** A message that reaches the user logged in by the start while no screen is visible is shown as a notification. */
@RunWith(RobolectricTestRunner.class)
public class ImNotificationTest {
    /**
     * A callback that ignores both outcomes, for setup calls whose result is not checked.
     */
    private static final V2TIMCallback NONE = new V2TIMCallback() {
        @Override public void onSuccess() { }
        @Override public void onError(int code, String desc) { }
    };

    /** Bea (2001) has named herself; this user is started by the splash, which then goes to the background. */
    static String startedInTheBackground() {
        Context app = RuntimeEnvironment.getApplication();
        // the sender named themselves on their own device
        V2TIMManager im = V2TIMManager.getInstance();
        // The sender logs in as 2001 only to store the nickname "Bea" on IMServer, then logs out
        // so the splash can log in this test's own user.
        im.initSDK(app, 1, new V2TIMSDKConfig(), null);
        im.login("2001", "sig-2001", NONE);
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname("Bea");
        im.setSelfInfo(profile, NONE);
        im.logout(NONE);

        // Clearing the preferences removes state left by an earlier start before saveSession
        // stores this user's session.
        Preference.prefs.getPreferences().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        String me = String.valueOf(SplashActivityTest.saveSession());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The looper is advanced seven seconds for the splash's delayed steps, then idled until
        // the IM's login user is this user.
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        BackendReplies.until(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        // Pausing and stopping the splash leaves no visible screen, the state in which an arriving
        // message becomes a notification.
        splash.pause().stop();
        return me;
    }

    static Notification onlyNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // the notification may wait for the sender's avatar, which the image loader fetches on its own threads
        BackendReplies.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // cancelAll clears what was shown, so the next call waits for a new notification instead
        // of returning this one again.
        manager.cancelAll();
        return shown;
    }

    @Test
    public void messageInTheBackgroundPostsANotification() {
        String me = startedInTheBackground();
        IMServer.get().post("2001", me, V2TIMManager.getMessageManager().createTextMessage("hello"));
        Notification shown = onlyNotification();
        assertEquals("Bea", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bea:hello", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
