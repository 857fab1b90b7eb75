/*
 * Failure callback for MatchPoolManager.exitPool. It writes the error code and message to the
 * debug log under the agore tag and returns Unit; it does not retry.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExitFailureLogger extends Lambda implements Function2 {
    public final static ExitFailureLogger INSTANCE = new ExitFailureLogger();

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        // codeArg must be a Number or the cast throws; a null message prints as "null".
        int intValue = ((Number) codeArg).intValue();
        String str = (String) messageArg;
        LogFile.Companion.debug("agore", "调用退出速配池接口失败 " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }

    public ExitFailureLogger() {
        super(2);
    }
}
