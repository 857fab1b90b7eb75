/*
 * Lazy initializer for CallSettingsManager's shared instance; it runs once, on the first
 * Companion.getInstance call.
 */
package app.call;

public final class Instance extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final Instance INSTANCE = new Instance();

    public Instance() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CallSettingsManager();
    }
}
