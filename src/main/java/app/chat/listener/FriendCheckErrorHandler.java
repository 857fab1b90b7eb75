/*
 * Two-argument error callback for a friend-relationship check: it logs the error code and message
 * under the about_chat tag, then reports failure to the wrapped callback as (false, 0) and returns
 * Unit.
 */
package app.chat.listener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

import app.capture.LogFile;

public final class FriendCheckErrorHandler extends Lambda implements Function2 {
    public final Function2 $callback;

    public FriendCheckErrorHandler(Function2 callback) {
        super(2);
        this.$callback = callback;
    }

    @Override
    public Object invoke(Object code, Object message) {
        int intValue = ((Number) code).intValue();
        String str = (String) message;
        // A null message fails the Kotlin non-null parameter check and throws, so nothing is
        // logged and the wrapped callback is not called.
        if (str == null) {
            Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        }
        LogFile.Companion.log("about_chat", "判断好友关系失败 " + intValue + ' ' + str + ' ');
        this.$callback.invoke(false, 0);
        return Unit.INSTANCE;
    }
}
