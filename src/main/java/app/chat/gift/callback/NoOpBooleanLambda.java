/*
 * A Kotlin one-argument function on Boolean that does nothing, shared through INSTANCE. The boxed
 * invoke unboxes its argument and forwards it to the primitive overload.
 */
package app.chat.gift.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpBooleanLambda extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final NoOpBooleanLambda INSTANCE = new NoOpBooleanLambda();

    public NoOpBooleanLambda() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxing means a null argument throws NullPointerException.
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean value) {
    }
}
