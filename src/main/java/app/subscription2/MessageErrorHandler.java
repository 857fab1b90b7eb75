/*
 * Error callback paired with GuideReloadHandler for the guide-scene upload: variant 0 serves scene
 * 3 and variant 1 serves scene 1. Both variants require the code to be a Number and the message to
 * be non-null. After that they return Unit and do no logging or retry, so a failed upload has no
 * further effect.
 */
package app.subscription2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MessageErrorHandler extends Lambda implements Function2 {
    public static final MessageErrorHandler INSTANCE = new MessageErrorHandler(0);
    public static final MessageErrorHandler INSTANCE_1 = new MessageErrorHandler(1);
    public final int variant;

    public MessageErrorHandler(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        switch (variant) {
            case 0:
                ((Number) code).intValue();
                // A null message ends in an exception rather than a normal return.
                if ((String) msg == null) {
                    Intrinsics.checkParameterIsNotNull(msg, "msg");
                    throw null;
                }
                return Unit.INSTANCE;
            case 1:
                ((Number) code).intValue();
                if ((String) msg == null) {
                    Intrinsics.checkParameterIsNotNull(msg, "msg");
                    throw null;
                }
                return Unit.INSTANCE;
            default:
                // Other variants throw a NullPointerException.
                throw null;
        }
    }
}
