/*
 * Adapts a profile-preview failure to a one-argument result callback: the error code and message
 * are read, a null message is rejected, and the wrapped callback is then invoked with null, so the
 * caller gets a null preview on failure.
 */
package com.tech.chat.detail.presnter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProfileErrorCallback extends Lambda implements Function2 {
    public final Function1 callback;

    public ProfileErrorCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj, Object message) {
        int code = ((Number) obj).intValue();
        String s = (String) message;

        if (s == null) {
            Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        } else {
            // Only the null argument is forwarded, so the caller cannot tell the error code from
            // an empty result.
            callback.invoke(null);
            return Unit.INSTANCE;
        }
    }
}
