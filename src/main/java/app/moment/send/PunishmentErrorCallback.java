package app.moment.send;

import y0.o;
import y0.u.b.l;
import y0.u.b.p;

public final class PunishmentErrorCallback extends y0.u.c.i implements p {
    public final l callback;

    public PunishmentErrorCallback(l callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str == null) {
            y0.u.c.h.a("s");
            throw null;
        }
        // Any error code gives false, the same answer as an active restriction. A null message
        // throws instead.
        this.callback.invoke(false);
        return o.a;
    }
}
