package app.call;

public final class UploadErrorForwarder extends y0.u.c.i implements y0.u.b.p {
    public final y0.u.b.p callback;
    public final int price;

    public UploadErrorForwarder(y0.u.b.p callback, int price) {
        super(2);
        this.callback = callback;
        this.price = price;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str == null) {
            y0.u.c.h.a("s");
            throw null;
        }
        // On any error, the stored price is left unchanged and the attempted price is reported
        // with false.
        this.callback.invoke(false, this.price);
        return y0.o.a;
    }
}
