/*
 * Forwards a successful call-config response unchanged to the wrapped callback, the same callback
 * that CallConfigFailureCallback hands null on failure.
 */
package com.tech.chat.minoVia.model;

import com.tech.chat.bean.CallConfigResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallConfigSuccessCallback extends Lambda implements Function1 {
    public final Function1 callback;

    @Override
    public Object invoke(Object response) {
        // Any argument that is not a CallConfigResponse (or null) fails this cast.
        this.invoke((CallConfigResponse) response);
        return Unit.INSTANCE;
    }

    public final void invoke(CallConfigResponse it) {
        this.callback.invoke(it);
    }

    public CallConfigSuccessCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
