/*
 * Failure callback for the end record that StartCallSuccessHandler sends when a start reply
 * arrives for a call that is no longer current. It only writes the error code and message to the
 * log; checkParameterIsNotNull throws for a null message before anything is logged.
 */
package app.call;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AbnormalEndFailureHandler extends Lambda implements Function2 {
    public static final AbnormalEndFailureHandler INSTANCE = new AbnormalEndFailureHandler();

    public AbnormalEndFailureHandler() {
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
        LogFile.Companion.logInfo("agore", "*************调用通话结束失败(异常调用) " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }
}
