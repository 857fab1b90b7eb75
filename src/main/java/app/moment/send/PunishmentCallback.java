package app.moment.send;

import com.tech.chat.bean.PunishmentInfoResponse;

import app.wallet.ServerTimeSync;

import y0.o;
import y0.u.b.l;

public final class PunishmentCallback extends y0.u.c.i implements l {
    public final l callback;

    public PunishmentCallback(l callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o1) {
        PunishmentInfoResponse it = (PunishmentInfoResponse) o1;
        // A null response stores 0, so any non-negative server time then yields true.
        PunishmentChecker.INSTANCE.setPunishEndTime(it != null ? it.getEndTime() : 0L);
        if (ServerTimeSync.Companion.getInstance().currentServerTime() < PunishmentChecker.INSTANCE.getPunishEndTime()) {
            this.callback.invoke(false);
        } else {
            this.callback.invoke(true);
        }
        return o.a;
    }
}
