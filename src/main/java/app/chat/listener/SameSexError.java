/*
 * Error handler for checkSameSexAccepted that ignores the error code and message it receives.
 */
package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SameSexError extends Lambda implements Function2 {
    public final Function1 callback;

    public SameSexError(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke(((Number) p1).intValue(), (String) p2);
        return Unit.INSTANCE;
    }

    // On a failed lookup the target is assumed to accept same-gender chats
    public final void invoke(int errorCode, String message) {
        // With true, SameGenderRejectCallback goes on to the friend request instead of showing the
        // refusal dialog.
        this.callback.invoke(true);
    }
}
