package app.chat.media;

/**
 * Success callback for sendGiftAcceptedGuide. It ignores the result and does nothing.
 */
public final class GiftAcceptedNoOpCallback extends y0.u.c.i implements y0.u.b.l {
    public static final GiftAcceptedNoOpCallback INSTANCE = new GiftAcceptedNoOpCallback();

    public GiftAcceptedNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return y0.o.a;
    }
}
