/*
 * Two-argument Kotlin lambda that calls callback with false and 0 for any non-null message,
 * whatever the code.
 */
package app.chat.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReportResultCallback extends Lambda implements Function2 {
    public final Function2 callback;

    public ReportResultCallback(Function2 function2) {
        super(2);
        this.callback = function2;
    }

    @Override
    public Object invoke(Object codeArg, Object messageArg) {
        ((Number) codeArg).intValue();
        // The code is only unboxed, and a null message fails in
        // Intrinsics.checkParameterIsNotNull.
        if (((String) messageArg) != null) {
            this.callback.invoke(false, 0);
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
