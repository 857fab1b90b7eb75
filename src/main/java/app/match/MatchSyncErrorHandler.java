/*
 * Error callback for the match-limit sync. It logs the failure code and leaves stored counts and
 * reset times as they were.
 */
package app.match;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MatchSyncErrorHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public static final MatchSyncErrorHandler INSTANCE = new MatchSyncErrorHandler();
    
    @Override
    public Unit invoke(Integer code, String s) {
        // code is unboxed here, so it must be non-null; the message string is not used.
        CommonExtensionsKt.logDebugWithTag(MatchActionManager.INSTANCE, "matchActionCount", "同步服务器次数失败,code:" + code.intValue());
        return Unit.INSTANCE;
    }
    
    public MatchSyncErrorHandler() {
        super(2);
    }
}
