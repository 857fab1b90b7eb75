package app.chat.media;

/**
 * Success callback for sendMessageGuide. It ignores the result and does nothing.
 */
public final class MessageNoOpCallback extends y0.u.c.i implements y0.u.b.l {
    public static final MessageNoOpCallback INSTANCE = new MessageNoOpCallback();

    public MessageNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return y0.o.a;
    }
}
