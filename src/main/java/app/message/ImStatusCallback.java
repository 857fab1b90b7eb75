package app.message;

import app.capture.LogFile;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler of ChatApi.syncStatus; the reply carries nothing to keep, so it is only logged.
 */
public final class ImStatusCallback extends Lambda implements Function1 {
    public static final ImStatusCallback INSTANCE = new ImStatusCallback();

    public Object invoke(Object it) {
        LogFile.Companion.logInfo("about_chat", "im status synced");
        return Unit.INSTANCE;
    }

    public ImStatusCallback() {
        super(1);
    }
}
