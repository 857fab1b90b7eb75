package backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.qb.account.QBTokenManager;
import com.tech.chat.boot.SplashActivity;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import app.wallet.SessionManager2;
import app.wallet.UserInfo;

/**
 * The program's start as the launcher makes it, before a test opens a screen: the backend replacement, the
 * splash with its permissions granted (it starts storage and IM; a screen opened without it goes back to the
 * splash).
 */
public final class Launch {
    private Launch() {
    }

    public static BackendServer splash() {
        BackendServer server = BackendServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the splash opened are not the test's
        }
        return server;
    }

    /** A user of the backend replacement whose id the app holds, as after sign-in; then the start. */
    public static BackendState.User signedIn() {
        BackendState.User me = BackendServer.start().state.newUser("acct-me", "Me", 1);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        splash();
        return me;
    }

    /**
     * A user who signed in through the account SDK, which keeps the account's token (a purchase's pre-order asks
     * it for one); then the start, as signedIn.
     */
    public static BackendState.User signedInAccount(String nick, int gender) throws JSONException {
        BackendState state = BackendServer.start().state;
        BackendState.Account account = state.newAccount("visitor", nick);
        QBTokenManager.getInstance().save(new JSONObject(state.issue(account)).toString());
        BackendState.User me = state.newUser(account.accountId, nick, gender);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        splash();
        return me;
    }

    /** me signs in as SessionManager2's login does; then, once me's profile has reached the app, the main screen opens as after it. */
    public static MainActivity mainAs(BackendState.User me) {
        BaseApplication.Companion.setContext(RuntimeEnvironment.getApplication());
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        SessionManager2.INSTANCE.login2();
        BackendReplies.until(() -> me.profile.get("nick_name").getAsString().equals(UserInfo.Companion.getInstance().getNickName())
                && me.profile.get("gender").getAsInt() == UserInfo.Companion.getInstance().getGender());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendReplies.await();
        return activity;
    }
}
