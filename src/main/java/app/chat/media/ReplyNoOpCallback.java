package app.chat.media;

/**
 * Success callback for sendReplyGuide. It ignores the result and does nothing.
 */
public final class ReplyNoOpCallback extends y0.u.c.i implements y0.u.b.l {
    public static final ReplyNoOpCallback INSTANCE = new ReplyNoOpCallback();

    public ReplyNoOpCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object result) {
        return y0.o.a;
    }
}
