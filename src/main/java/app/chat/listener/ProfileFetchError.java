/*
 * Error handler for fetchUserProfile that reports failure with the server's code and no profile.
 */
package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ProfileFetchError extends Lambda implements Function2 {
    public final Function3 callback;

    public ProfileFetchError(Function3 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke(((Number) p1).intValue(), (String) p2);
        return Unit.INSTANCE;
    }

    public final void invoke(int errorCode, String message) {
        // The message is dropped and callers act on the code alone; for example, 1004 takes their
        // missing-account path.
        this.callback.invoke(Boolean.valueOf(false), Integer.valueOf(errorCode), null);
    }
}
