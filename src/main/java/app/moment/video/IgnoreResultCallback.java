/*
 * Kotlin function object that takes any single result and returns Unit, used where a response
 * callback is needed but the result is ignored.
 */
package app.moment.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreResultCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final IgnoreResultCallback INSTANCE = new IgnoreResultCallback();

    public IgnoreResultCallback() {
        // The 1 is the Kotlin lambda arity, matching the one argument of invoke.
        super(1);
    }

    @Override
    public Unit invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
