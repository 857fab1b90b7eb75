package app.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import com.tech.chat.agore.AgoreService;
import com.tech.mvpframework.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.capture.Preference;
import app.wallet.ImManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/**
 * What a call needs from the host, as on a device: the signed-in user logged in to IM through the program's own
 * login, and AgoreService's binder handed to the manager's bindService (Robolectric hands none unless told).
 */
public final class CallHost {
    private CallHost() {
    }

    public static BackendState.User signIn(BackendServer server, String account, int gender) {
        Application application = RuntimeEnvironment.getApplication();
        BaseApplication.Companion.setContext(application);
        BackendState.User me = server.state.newUser(account, "Me", gender);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        // The splash screen's initImSdk, then its requestUserInfo.
        app.im.ImManager.Companion.getInstance().init(application, com.tech.chat.keys.a.getImApp(), false, null);
        ImManager.companion.getInstance().login(String.valueOf(me.id), null);
        BackendReplies.await();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AgoreService.class),
                Robolectric.setupService(AgoreService.class).onBind(null));
        return me;
    }
}
