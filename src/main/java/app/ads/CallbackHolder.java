/*
 * Base holder that keeps a required ad callback; a null callback throws at construction.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

public abstract class CallbackHolder<T> {

    public final AdCallback callBack;

    public CallbackHolder(AdCallback adCallback) {
        if (adCallback == null) {
            Intrinsics.checkParameterIsNotNull(adCallback, "callBack");
            throw null;
        }
        this.callBack = adCallback;
    }
}
