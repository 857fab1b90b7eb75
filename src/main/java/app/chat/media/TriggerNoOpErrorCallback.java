package app.chat.media;

/**
 * Failure callback for sendGuide. It logs nothing, yet code must be a Number and a null message
 * throws.
 */
public final class TriggerNoOpErrorCallback extends y0.u.c.i implements y0.u.b.p {
    public static final TriggerNoOpErrorCallback INSTANCE = new TriggerNoOpErrorCallback();

    public TriggerNoOpErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object message) {
        ((Number) code).intValue();
        if (message != null) {
            return y0.o.a;
        }
        y0.u.c.h.a("msg");
        throw null;
    }
}
