/*
 * Error handler for the user-preview request: once the error message is checked to be non-null, it
 * calls the wrapped callback with null, so the caller learns of failure through the same callback
 * that receives a UserPreviewInfo on success.
 */
package com.tech.chat.momentnotification.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallback extends Lambda implements Function2 {
    public final Function1 callBack;

    @Override
    public Object invoke(Object code, Object s) {
        ((Number) code).intValue();
        if ((String)s == null) {
            Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        } else {
            this.callBack.invoke((Object)null);
            return Unit.INSTANCE;
        }
    }

    /**
     * super(2) declares a two-argument Kotlin lambda, taking the error code and message.
     */
    public ErrorCallback(Function1 callBack) {
        super(2);
        this.callBack = callBack;
    }
}
