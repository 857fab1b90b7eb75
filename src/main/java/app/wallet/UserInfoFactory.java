/*
 * A zero-argument Kotlin function that returns a new UserInfo; the lazy instanceDelegate calls it
 * to build the singleton.
 */
package app.wallet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserInfoFactory extends Lambda implements Function0 {
    public static final UserInfoFactory instance = new UserInfoFactory();

    @Override
    public Object invoke() {
        return new UserInfo();
    }

    public UserInfoFactory() {
        super(0);
    }
}
