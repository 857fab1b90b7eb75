/*
 * Success callback for the punishment info request. It stores the response's end time in
 * PunishmentChecker, or 0 when the response is null. It then answers false while the server time
 * is before that end time, and true otherwise.
 */
package app.moment.send;

import com.tech.chat.bean.PunishmentInfoResponse;

import app.wallet.ServerTimeSync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PunishmentCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final Function1 callback;

    public PunishmentCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o1) {
        PunishmentInfoResponse it = (PunishmentInfoResponse) o1;
        PunishmentChecker.INSTANCE.setPunishEndTime(it != null ? it.getEndTime() : 0L);
        if (ServerTimeSync.Companion.getInstance().currentServerTime() < PunishmentChecker.INSTANCE.getPunishEndTime()) {
            this.callback.invoke(false);
        } else {
            this.callback.invoke(true);
        }
        return Unit.INSTANCE;
    }
}
