/*
 * Failure callback for the start record sent by CallManager.startCall. While the stored token
 * still equals AgoreCallManager's callToken, the failed start stops the running call through
 * onServiceStopped; for any other token that call is already over and the error is only logged.
 */
package app.call;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StartCallFailureHandler extends Lambda implements Function2 {
    /**
     * Token of the call that sent the start record, captured in startCall.
     */
    public final String token;

    public StartCallFailureHandler(String token) {
        super(2);
        this.token = token;
    }

    @Override
    public Object invoke(Object error, Object msg) {
        int intValue = ((Number) error).intValue();
        String str = (String) msg;
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(str, "s");
            throw null;
        }
        if (Intrinsics.areEqual((Object) token, (Object) AgoreCallManager.Companion.getInstance().callToken)) {
            LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u5f00\u59cb\u5931\u8d25 " + intValue + ' ' + str);
            AgoreCallManager.Companion.getInstance().onServiceStopped();
        } else {
            LogFile.Companion.logInfo("agore", "*************\u8c03\u7528\u901a\u8bdd\u5f00\u59cb\u5931\u8d25 " + intValue + ' ' + str + " (\u4e0d\u5c5e\u4e8e\u5f53\u524d\u901a\u8bdd\u7684\u63a5\u53e3\u8fd4\u56de\uff0c\u4e0d\u5904\u7406)");
        }
        return Unit.INSTANCE;
    }
}
