/*
 * Failure callback for the sensitive word request started in SensitiveWordFilter.init; it only
 * logs, so the lists loaded from the cache stay in use.
 */
package app.moment.video;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SensitiveWordInitFailedCallback extends Lambda implements Function2 {
    public static final SensitiveWordInitFailedCallback INSTANCE = new SensitiveWordInitFailedCallback();

    public SensitiveWordInitFailedCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object codeArg, Object messageArg) {
        String str = (String) messageArg;
        ((Number) codeArg).intValue();
        if (str != null) {
            LogFile.Logger2.log("sensitive_word_", "敏感词初始化失败");
            return Unit.INSTANCE;
        }
        // A null message throws instead of logging.
        Intrinsics.checkParameterIsNotNull(null, "s");
        throw null;
    }
}
