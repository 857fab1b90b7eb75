package app.chat.media;

/**
 * 无操作的结果处理（用于不关心响应的接口调用）
 */
public final class NoOpResultHandler extends y0.u.c.i implements y0.u.b.l {
    public static final NoOpResultHandler INSTANCE = new NoOpResultHandler();

    public NoOpResultHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is never read; every call returns the same value.
        return y0.o.a;
    }
}
