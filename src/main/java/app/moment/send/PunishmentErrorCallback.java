/*
 * Error callback for the punishment info request. It answers false whatever the code, which is the
 * same answer given during a punishment, and leaves the cached end time unchanged. A null message
 * throws from the null check first.
 */
package app.moment.send;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PunishmentErrorCallback extends kotlin.jvm.internal.Lambda implements Function2 {
    public final Function1 callback;

    public PunishmentErrorCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object num, Object str) {
        ((Number) num).intValue();
        if ((String) str == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        }
        this.callback.invoke(false);
        return Unit.INSTANCE;
    }
}
