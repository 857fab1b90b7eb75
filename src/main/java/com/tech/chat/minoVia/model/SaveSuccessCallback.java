/*
 * Reports a finished save as (true, "") to the wrapped callback and ignores the response; delete()
 * relies on this empty string.
 */
package com.tech.chat.minoVia.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SaveSuccessCallback extends Lambda implements Function1 {
    public final Function2 callback;

    @Override
    public Object invoke(Object result) {
        this.callback.invoke(true, "");
        return Unit.INSTANCE;
    }

    public SaveSuccessCallback(Function2 callback) {
        super(1);
        this.callback = callback;
    }
}
