/*
 * A one-argument Kotlin function that ignores its argument and returns Unit, shared through
 * instance as a do-nothing success handler.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyCallback extends Lambda implements Function1 {
    public static final EmptyCallback instance = new EmptyCallback();

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }

    public EmptyCallback() {
        super(1);
    }
}
