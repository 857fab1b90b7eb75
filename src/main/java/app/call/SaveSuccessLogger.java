/*
 * Success callback for uploadCallSettings that ignores the response and only writes a log line; it
 * changes no stored settings.
 */
package app.call;

import app.capture.LogFile;

public final class SaveSuccessLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final SaveSuccessLogger INSTANCE = new SaveSuccessLogger();

    public SaveSuccessLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        LogFile.Companion.logInfo("agore", "更新聊天设置到服务器成功");
        return kotlin.Unit.INSTANCE;
    }
}
