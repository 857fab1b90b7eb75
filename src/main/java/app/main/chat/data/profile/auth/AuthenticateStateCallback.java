/*
 * Singleton function that writes the state the server answered into UserInfo's authState property,
 * ignoring a null answer.
 */
package app.main.chat.data.profile.auth;

import app.wallet.UserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the authentication state the server answered into UserInfo.
 */
public final class AuthenticateStateCallback implements Function1<Integer, Unit> {
    public static final AuthenticateStateCallback INSTANCE = new AuthenticateStateCallback();

    @Override
    public Unit invoke(Integer state) {
        if (state != null) {
            // propertyDelegates[17] is passed as the property reference through which the
            // authState delegate is set.
            UserInfo.Companion.getInstance().authState.setValue(UserInfo.propertyDelegates[17], state);
        }
        return Unit.INSTANCE;
    }
}
