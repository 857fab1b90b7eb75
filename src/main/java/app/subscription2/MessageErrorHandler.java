package app.subscription2;

import y0.o;
import y0.u.b.p;
import y0.u.c.Intrinsics;
import y0.u.c.Lambda;

/**
 * Error callback for guide uploads: INSTANCE serves scene 3 and INSTANCE_1 serves scene 1. Both
 * variants drop the error after checking that msg is non-null.
 */
public final class MessageErrorHandler extends Lambda implements p {
    public static final MessageErrorHandler INSTANCE = new MessageErrorHandler(0);
    public static final MessageErrorHandler INSTANCE_1 = new MessageErrorHandler(1);
    public final int variant;

    public MessageErrorHandler(int variant) {
        super(2);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object code, Object msg) {
        // code must be a Number or the cast throws. Any variant other than 0 or 1 throws.
        switch (variant) {
            case 0:
                ((Number) code).intValue();
                if ((String) msg == null) {
                    Intrinsics.a("msg");
                    throw null;
                }
                return o.a;
            case 1:
                ((Number) code).intValue();
                if ((String) msg == null) {
                    Intrinsics.a("msg");
                    throw null;
                }
                return o.a;
            default:
                throw null;
        }
    }
}
