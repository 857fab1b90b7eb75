/*
 * Supplies the no-argument function that Kotlin's lazy() calls once to build InviteActivityStack's
 * shared instance.
 */
package app.invite;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily creates the shared {@link InviteActivityStack}.
 */
public final class InviteStackFactory extends Lambda implements Function0 {

    public static final InviteStackFactory INSTANCE = new InviteStackFactory();

    public InviteStackFactory() {

        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @Override
    public Object invoke() {

        return new InviteActivityStack();
    }
}
