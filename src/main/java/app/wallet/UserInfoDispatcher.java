package app.wallet;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Hands the freshly loaded UserInfo to its listeners. Written from its one caller (UserInfo's profile callback);
 * no class of the program adds a listener.
 */
public final class UserInfoDispatcher {
    public static final Companion Companion = new Companion(null);
    public static final UserInfoDispatcher instance = new UserInfoDispatcher();
    public final CopyOnWriteArrayList<Function1<UserInfo, ?>> listeners = new CopyOnWriteArrayList<>();

    public final void dispatch(UserInfo userInfo) {
        for (Function1<UserInfo, ?> listener : listeners) {
            listener.invoke(userInfo);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final UserInfoDispatcher getInstance() {
            return UserInfoDispatcher.instance;
        }
    }
}
