/*
 * Error callback for syncCallSettings that logs the code and message joined by a space and touches
 * no preference, so the getters keep their previous or default values. A null message throws from
 * the null check.
 */
package app.call;

import app.capture.LogFile;

public final class SyncErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SyncErrorLogger INSTANCE = new SyncErrorLogger();

    public SyncErrorLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object num, Object str) {
        int intValue = ((Number) num).intValue();
        String s = (String) str;
        if (s != null) {
            LogFile.Companion.logInfo("agore", "同步聊天设置和价格失败 " + intValue + ' ' + s);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
