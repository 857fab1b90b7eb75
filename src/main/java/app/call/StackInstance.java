/*
 * Lazy initializer for ActivityStack's shared instance; it runs once, on the first getInstance
 * call.
 */
package app.call;

public final class StackInstance extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final StackInstance INSTANCE = new StackInstance();

    public StackInstance() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ActivityStack();
    }
}
