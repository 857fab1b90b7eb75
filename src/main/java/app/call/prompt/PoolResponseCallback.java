/*
 * Two shared success callbacks, told apart by kind. heartbeatCallback (0) logs a heartbeat
 * success, and joinCallback (1) logs a successful re-join sent on every fifth heartbeat. Both
 * ignore the response and return Unit.
 */
package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PoolResponseCallback extends Lambda implements Function1 {
    public final static PoolResponseCallback heartbeatCallback = new PoolResponseCallback(0);
    public final static PoolResponseCallback joinCallback = new PoolResponseCallback(1);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                LogFile.Companion.debug("agore", "调用速配池接口心跳成功");
                return Unit.INSTANCE;
            case 1:
                LogFile.Companion.debug("agore", "调用进入速配池接口成功（帮她确认进入队列）");
                return Unit.INSTANCE;
            // Only kinds 0 and 1 are built here; any other kind makes invoke throw a
            // NullPointerException.
            default:
                throw null;
        }
    }

    public PoolResponseCallback(int i) {
        super(1);
        this.kind = i;
    }
}
