/*
 * Singleton `Function1` handed to `UploadCallback` by `StatisticUploader.upload`; it writes a
 * debug line when the flag is true and does nothing on false, because the callback has already
 * logged the failure.
 */
package statistic.upload;

import app.device2.StatisticLog;
import app.device2.StatisticLog.StatisticLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Upload callback that only logs a successful upload. */
public final class UploadResultHandler extends Lambda implements Function1 {
    public static final UploadResultHandler INSTANCE = new UploadResultHandler();

    @Override
    public Object invoke(Object success) {
        // The argument is expected to be a `Boolean`; null would fail on unboxing.
        if ((Boolean) success) {
            StatisticLogger.debug$default(StatisticLog.companion, "QBStatistic", "upload success code = 200", null, 4);
        }
        // Kotlin `Function1` callers expect `Unit` rather than a Java null.
        return Unit.INSTANCE;
    }

    public UploadResultHandler() {
        // Arity 1 tells the Kotlin `Lambda` base class that this function takes one argument.
        super(1);
    }
}
