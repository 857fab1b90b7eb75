package app.chat.media;

/**
 * Success callback for sendGuide. It ignores the result and does nothing.
 */
public final class TriggerNoOpCallback extends y0.u.c.i implements y0.u.b.l {
    public static final TriggerNoOpCallback INSTANCE = new TriggerNoOpCallback();

    public TriggerNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return y0.o.a;
    }
}
