/*
 * Success handler for checkSameSexAccepted that reduces the call config to one Boolean for its
 * callback.
 */
package app.chat.listener;

import com.tech.chat.bean.CallConfigResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SameSexCallback extends Lambda implements Function1 {
    public final Function1 callback;

    public SameSexCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((CallConfigResponse) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(CallConfigResponse it) {
        // A null response counts as refusal, so only an explicit sameSexChat of true reports true.
        if (it != null && it.getSameSexChat()) {
            this.callback.invoke(true);
        } else {
            this.callback.invoke(false);
        }
    }
}
