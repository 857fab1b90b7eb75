package app.chat.gift.callback;

import y0.Unit;
import y0.u.b.Function1;
import y0.u.c.Lambda;

/**
 * Shared Boolean handler that ignores its value. The boxed invoke still throws on null.
 */
public final class NoOpBooleanLambda extends Lambda implements Function1<Boolean, Unit> {
    public static final NoOpBooleanLambda INSTANCE = new NoOpBooleanLambda();

    public NoOpBooleanLambda() {
        super(1);
    }

    @Override
    public Unit invoke(Boolean bool) {
        invoke(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean value) {
    }
}
