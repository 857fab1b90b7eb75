/*
 * Failure callback for the end record sent by CallManager.endCall; it only logs the code and
 * message. The balance endCall settled locally stays as it is, since refreshWallet runs only in
 * EndCallSuccessHandler.
 */
package app.call;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EndCallFailureHandler extends Lambda implements Function2 {
    public static final EndCallFailureHandler INSTANCE = new EndCallFailureHandler();

    public EndCallFailureHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object error, Object msg) {
        int intValue = ((Number) error).intValue();
        String str = (String) msg;
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "s");
            throw null;
        }
        LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u7ed3\u675f\u5931\u8d25 " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }
}
