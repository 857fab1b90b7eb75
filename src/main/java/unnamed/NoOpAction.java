/*
 * Provides four shared Function0 instances for callers that need a callback with no action;
 * invoking any of them just returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Shared callbacks that do nothing; the index only selects which one. */
public final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction FIRST = new NoOpAction(0);
    public static final NoOpAction SECOND = new NoOpAction(1);
    public static final NoOpAction THIRD = new NoOpAction(2);
    public static final NoOpAction INSTANCE = new NoOpAction(3);
    /**
     * Only 0 to 3 are valid; any other value makes invoke throw NullPointerException, which none
     * of the four constants can reach.
     */
    public final int index;

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        throw null;
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }

    public NoOpAction(int i) {
        // Arity 0 for the Kotlin Lambda base matches Function0.
        super(0);
        this.index = i;
    }
}
