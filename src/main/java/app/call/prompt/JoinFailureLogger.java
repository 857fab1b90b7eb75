/*
 * Failure callback for MatchPoolManager.joinPool. It only logs the code and message under the
 * agore tag; it neither retries nor leaves the pool.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class JoinFailureLogger extends Lambda implements Function2 {
    public final static JoinFailureLogger INSTANCE = new JoinFailureLogger();

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        // codeArg must be a Number or the cast throws; a null message logs as "null".
        int intValue = ((Number) codeArg).intValue();
        String str = (String) messageArg;
        LogFile.Companion.debug("agore", "调用进入速配池接口失败  " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }

    public JoinFailureLogger() {
        super(2);
    }
}
