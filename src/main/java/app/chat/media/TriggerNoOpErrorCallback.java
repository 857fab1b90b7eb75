/*
 * Error handler for FemaleGuideManager.sendGuide. It discards the error code and message. It still
 * throws when the message is null, and the code must be a Number or the cast fails.
 */
package app.chat.media;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class TriggerNoOpErrorCallback extends Lambda implements Function2 {
    public static final TriggerNoOpErrorCallback INSTANCE = new TriggerNoOpErrorCallback();

    public TriggerNoOpErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        if (message != null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull(null, "msg");
        throw null;
    }
}
