/*
 * Shared no-op callback for a boolean result. The typed invoke discards its argument; the Object
 * overload unboxes first, so a null argument throws before reaching it.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanIgnoreCallback extends Lambda implements Function1 {
    public static final BooleanIgnoreCallback INSTANCE = new BooleanIgnoreCallback();

    public final void invoke(boolean ignore) {
    }

    public Object invoke(Object p1) {
        this.invoke(((Boolean)p1).booleanValue());
        return Unit.INSTANCE;
    }

    public BooleanIgnoreCallback() {
        super(1);
    }
}
