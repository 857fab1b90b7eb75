/*
 * Turns any save failure into (false, "") for the wrapped two-argument callback, dropping the code
 * and message, so callers see it the same way as a failed upload save.
 */
package com.tech.chat.minoVia.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveFailureCallback extends Lambda implements Function2 {
    public final Function2 callback;

    @Override
    public Object invoke(Object code, Object message) {
        this.invoke(((Number) code).intValue(), (String) message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String s) {
        this.callback.invoke(false, "");
    }

    public SaveFailureCallback(Function2 callback) {
        super(2);
        this.callback = callback;
    }
}
