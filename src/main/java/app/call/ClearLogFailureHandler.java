/*
 * Failure callback for the clear request sent by CallManager.clearLastCallLog. It only logs the
 * numeric error code and message; unlike the success path, the wallet is not refreshed.
 */
package app.call;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearLogFailureHandler extends Lambda implements Function2 {
    public static final ClearLogFailureHandler INSTANCE = new ClearLogFailureHandler();

    public ClearLogFailureHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object error, Object msg) {
        int intValue = ((Number) error).intValue();
        String str = (String) msg;
        // checkParameterIsNotNull throws for a null message, so the throw after it is never
        // reached.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "s");
            throw null;
        }
        LogFile.Companion.logInfo("agore", "\u6e05\u7a7a\u4e0a\u6b21\u901a\u8bdd\u8bb0\u5f55\u5931\u8d25 " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }
}
