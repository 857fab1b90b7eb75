package app.call.prompt;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Success handler for rejectTelriNex. It only logs and ignores the response argument.
 */
public final class RejectSuccessCallback extends Lambda implements Function1 {
    public final static RejectSuccessCallback INSTANCE = new RejectSuccessCallback();

    @Override
    public final Object invoke(Object obj) {
        LogFile.Companion.debug("agore", "女性调用女性拒绝速配成功");
        return Unit.INSTANCE;
    }

    public RejectSuccessCallback() {
        super(1);
    }
}
