/*
 * Lazy initializer behind AppConfig's sid 1115 delegate; invoke builds the FirstPurchaseConfig on
 * the shared reader the first time it is read.
 */
package app.abtest;

public final class FirstPurchaseConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final FirstPurchaseConfigCreator INSTANCE = new FirstPurchaseConfigCreator();

    public FirstPurchaseConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new FirstPurchaseConfig("1115", AppConfig.INSTANCE.getProxy());
    }
}
