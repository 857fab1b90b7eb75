/*
 * Error callback for uploadCallSettings that logs the code and message joined by a space; for
 * example, code 500 with message "timeout" gives a line ending in "500 timeout". A null message
 * throws from the null check.
 */
package app.call;

import app.capture.LogFile;

public final class SaveErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    public SaveErrorLogger() {
        super(2);
    }

    @Override
    public Object invoke(Object num, Object str) {
        int intValue = ((Number) num).intValue();
        String s = (String) str;
        if (s != null) {
            LogFile.Companion.logInfo("agore", "更新聊天设置到服务器失败 " + intValue + ' ' + s);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
