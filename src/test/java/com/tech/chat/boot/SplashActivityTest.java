package com.tech.chat.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.BackendReplies;
import backend.BackendServer;
import com.tencent.imsdk.v2.V2TIMManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the splash asks for its permissions, starts storage, IM and the server time, then
 * hands on by its own Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String LOGIN_CHOICE = "com.tech.chat.login.ui.LoginChoiceActivity";
    private static final String MAIN = "com.tech.chat.main.ui.activity.MainActivity";

    @Before
    public void setUp() {
        BackendServer.start();
        // The preferences file stays open for the whole process, as on a device: each test starts with it empty.
        app.capture.Preference.prefs.getPreferences().edit().clear().commit();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Starts the splash, lets its 3 s token timeout and the launch ad's 3 s wait pass, and returns the screens it opened. */
    static List<String> launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        List<String> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            started.add(next.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void withoutSavedSessionOpensLoginChoice() {
        List<String> started = launch();
        assertTrue(started.toString(), started.contains(LOGIN_CHOICE));
        assertFalse(started.toString(), started.contains(MAIN));
    }

    /** The session a login leaves: account type and id, the backend user's id and a token. */
    public static int saveSession() {
        int userId = BackendServer.start().state.newUser("account-1", "Ann", 1).id;
        SplashActivity store = new SplashActivity();
        store.accountType$delegate.setValue(SplashActivity.delegatedProperties[3], "1");
        store.accountId$delegate.setValue(SplashActivity.delegatedProperties[2], "account-1");
        store.userId$delegate.setValue(SplashActivity.delegatedProperties[1], userId);
        store.token.setValue(SplashActivity.delegatedProperties[0], "token-1");
        return userId;
    }

    @Test
    public void withSavedTokenOpensMainAndLogsIntoIm() {
        int userId = saveSession();

        List<String> started = launch();
        assertTrue(started.toString(), started.contains(MAIN));
        assertFalse(started.toString(), started.contains(LOGIN_CHOICE));
        BackendReplies.until(() -> String.valueOf(userId).equals(V2TIMManager.getInstance().getLoginUser()));
        assertEquals(String.valueOf(userId), V2TIMManager.getInstance().getLoginUser());
    }

    /** A tapped "who viewed me" push (event 114, the viewer in its JSON extra) opens the main screen on that viewer's detail page. */
    @Test
    public void viewerPushOpensMainOnTheViewersDetailPage() {
        saveSession();
        Intent push = new Intent().putExtra("event", "114").putExtra("extra", "{\"viewer_id\":42}");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        Intent main;
        while (!MAIN.equals((main = shadowOf(activity).getNextStartedActivity()).getComponent().getClassName())) {
            // the screens started before the main one are not the test's
        }

        assertEquals("JUMP_DETAIL", main.getStringExtra("FROM_SPLASH_PUSH_JUMP"));
        assertEquals(42, main.getIntExtra("JUMP_DETAIL_USER_ID", 0));
    }
}
