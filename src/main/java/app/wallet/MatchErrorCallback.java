/*
 * Logs a failed match-list request: the numeric error code and the message go to the "user_info"
 * log, then Unit is returned.
 */
package app.wallet;

import app.capture.LogFile;
import kotlin.jvm.internal.Intrinsics;

public final class MatchErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MatchErrorCallback INSTANCE = new MatchErrorCallback();

    public MatchErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object message) {
        int intValue = ((Number) obj).intValue();
        String str = (String) message;
        if (str != null) {
            LogFile.Companion.log("user_info", "用户匹配列表获取错误code：" + intValue + ",错误信息：" + str);
            return kotlin.Unit.INSTANCE;
        }
        // A null message never reaches the log; Kotlin's parameter check rejects it with an
        // exception that names "msg".
        Intrinsics.checkParameterIsNotNull((Object) null, "msg");
        throw null;
    }
}
