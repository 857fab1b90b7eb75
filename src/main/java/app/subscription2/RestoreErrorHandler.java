/*
 * Failure callback of restoreSubscription. It passes the error code and message to the caller's
 * callback when one was given, then logs them under the "Subscription" tag. The callback runs
 * first, so if it throws, the log line is skipped.
 */
package app.subscription2;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RestoreErrorHandler extends Lambda implements Function2 {
    @Override
    public Object invoke(Object codeValue, Object msgValue) {
        int code = ((Number) codeValue).intValue();
        String msg = (String) msgValue;
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            throw null;
        } else {

            // A null callback only skips the notification; the failure is still logged.
            if (callback != null) {
                Unit result = (Unit) callback.invoke(code, msg);
            }

            // Code and message are joined with no separator: code 500 with message "timeout" logs
            // as "restore error 500timeout".
            StringBuilder message = new StringBuilder();
            message.append("restore error ");
            message.append(code);
            message.append(msg);
            CommonExtensionsKt.logErrorWithTag(SubscriptionManager.instance, "Subscription", message.toString());
            Unit unit = Unit.INSTANCE;
            return unit;
        }
    }

    public final Function2 callback;

    public RestoreErrorHandler(Function2 callback) {
        super(2);
        this.callback = callback;
    }
}
