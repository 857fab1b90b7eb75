/*
 * Adapts a failure handler that takes a code and a message to a one-argument result callback.
 * Whatever the failure, the wrapped callback receives null.
 */
package com.tech.chat.minoVia.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CallConfigFailureCallback extends Lambda implements Function2 {
    public final Function1 callback;

    @Override
    public Object invoke(Object code, Object message) {
        // The casts throw ClassCastException if code is not a Number or message is not a String.
        this.invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String s) {
        this.callback.invoke(null);
    }

    public CallConfigFailureCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }
}
