package app.chat.media;

/**
 * Accepts any result, null included, and does nothing with it.
 */
public final class EmptyCallback extends y0.u.c.i implements y0.u.b.l {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public EmptyCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return y0.o.a;
    }
}
