/*
 * Lazy initializer behind AppConfig's sid 1171 delegate; invoke builds the BroadcastConfig on the
 * shared reader the first time it is read.
 */
package app.abtest;

public final class BroadcastConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final BroadcastConfigCreator INSTANCE = new BroadcastConfigCreator();

    public BroadcastConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BroadcastConfig("1171", AppConfig.INSTANCE.getProxy());
    }
}
