package app.call;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.tech.chat.agore.AgoreService;
import com.tech.mvpframework.base.BaseApplication;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.capture.AppStorage;
import app.capture.Preference;
import app.image.scan.ActivityTracker;
import app.wallet.ImManager;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;

/**
 * What a call needs from the host, as on a device: a signed-in user (id and gender as the profile load stores them),
 * the splash screen's start (storage, IM, server time, the IM login through the program's own login, the wallet),
 * and AgoreService's binder handed to the manager's bindService (Robolectric hands none unless told).
 */
public final class CallHost {
    private CallHost() {
    }

    private static Application started;

    public static BackendState.User signIn(BackendServer server, String account, int gender) {
        Application application = RuntimeEnvironment.getApplication();
        if (started != null && started != application) {
            // The next test's application in this process: the program's start registers its one tracker per process.
            ReflectionHelpers.setStaticField(ActivityTracker.class, "sInstance", null);
            ActivityTracker.Companion.getInstance(application);
        }
        started = application;
        BaseApplication.Companion.setContext(application);
        BackendState.User me = server.state.newUser(account, "Me", gender);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        new Preference<Integer>("USER_INFO_GENDER", 0).setValue(null, gender);
        // The splash screen's start: storage, initImSdk, the server time, then its requestUserInfo.
        AppStorage.INSTANCE.init();
        AppStorage.INSTANCE.prepare();
        ImManager.companion.getInstance().isForeground = true;
        app.im.ImManager.Companion.getInstance().init(application, com.tech.chat.keys.a.getImApp(), false, null);
        ImManager.companion.getInstance().login(String.valueOf(me.id), null);
        app.wallet.ServerTimeSync.getInstance().refreshServerTime();
        app.wallet.WalletManager.Companion.getInstance().refreshWallet();
        // this user's IM login (a former test of the class left the IM manager logged in as its own user)
        BackendReplies.until(() -> String.valueOf(me.id).equals(V2TIMManager.getInstance().getLoginUser()) && app.wallet.ServerTimeSync.getInstance().serverTimestamp > 0
                && app.wallet.WalletManager.Companion.getInstance().wallets != null);
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, AgoreService.class),
                Robolectric.setupService(AgoreService.class).onBind(null));
        return me;
    }

    /**
     * The start of a call from a profile: a screen asks the manager for a video (startVoiceCallWrapper) or voice call
     * to peer; the Intent of the call screen it opens, null where the manager refuses the call.
     */
    public static Intent call(BackendState.User peer, boolean video) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AgoreCallManager manager = AgoreCallManager.Companion.getInstance();
        boolean started = video
                ? manager.startVoiceCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false)
                : manager.startCallWrapper(host, String.valueOf(peer.id), "invite", "chat_call", "Ann", "", false);
        return started ? shadowOf(host).getNextStartedActivity() : null;
    }

    /** The peer's app sends a call signal (inst: answer, refuse, end_call, ...) for the current channel over IM. */
    public static void peerSignals(int peer, int me, String inst, int type) {
        AgoreCallManager m = AgoreCallManager.Companion.getInstance();
        String json = "{\"type\":\"kAgore\",\"inst\":\"" + inst + "\",\"channel_name\":\"" + m.channelName + "\",\"token\":\""
                + m.callToken + "\",\"agore_type\":" + type + ",\"callFromSelf\":false}";
        IMServer.get().post(String.valueOf(peer), String.valueOf(me),
                V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)));
        BackendReplies.await();
    }

    /** The text of the last call signal this user's IM history with peer holds ("" while it holds none). */
    public static String lastSignalTo(int peer) {
        List<V2TIMMessage> out = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(String.valueOf(peer), 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> list) { out.addAll(list); }
            @Override public void onError(int code, String desc) { }
        });
        ShadowLooper.idleMainLooper();
        return out.isEmpty() ? "" : new String(out.get(0).getCustomElem().getData(), StandardCharsets.UTF_8);
    }

    /** Whether the last call signal to peer is inst, once the app has sent it (it may first wait on the backend). */
    public static boolean signalled(int peer, String inst) {
        BackendReplies.until(() -> lastSignalTo(peer).contains("\"inst\":\"" + inst + "\""));
        return lastSignalTo(peer).contains("\"inst\":\"" + inst + "\"");
    }

    /** The backend's last call log, once it has the given state (a call's start logs 0, its end 2). */
    public static Map<String, Object> lastCallLog(BackendServer server, int state) {
        BackendReplies.until(() -> {
            synchronized (server.state) {
                return !server.state.callLogs.isEmpty()
                        && Integer.valueOf(state).equals(server.state.callLogs.get(server.state.callLogs.size() - 1).get("state"));
            }
        });
        synchronized (server.state) {
            return server.state.callLogs.isEmpty() ? null : server.state.callLogs.get(server.state.callLogs.size() - 1);
        }
    }
}
