/*
 * Failure callback for the join request that sendHeartbeat resends on every fifth heartbeat.
 * Unlike HeartbeatFailureHandler, it only logs the code and message under the agore tag and leaves
 * the session running.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class JoinQueueFailureLogger extends Lambda implements Function2 {
    public final static JoinQueueFailureLogger INSTANCE = new JoinQueueFailureLogger();

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        // codeArg must be a Number, and a null message is logged as "null".
        int intValue = ((Number) codeArg).intValue();
        String str = (String) messageArg;
        LogFile.Companion.debug("agore", "调用进入速配池接口失败 （帮她确认进入队列） " + intValue + ' ' + str);
        return Unit.INSTANCE;
    }

    public JoinQueueFailureLogger() {
        super(2);
    }
}
