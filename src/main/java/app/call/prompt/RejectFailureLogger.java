package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Failure handler for rejectTelriNex. codeArg must be a Number, and a null message is logged as
 * "null".
 */
public final class RejectFailureLogger extends Lambda implements Function2 {
    public final static RejectFailureLogger INSTANCE = new RejectFailureLogger();

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        int intValue = ((Number) codeArg).intValue();
        String str = (String) messageArg;
        LogFile.Companion.debug("agore", "女性调用女性拒绝速配失败 " + intValue + "  " + str);
        return Unit.INSTANCE;
    }

    public RejectFailureLogger() {
        super(2);
    }
}
