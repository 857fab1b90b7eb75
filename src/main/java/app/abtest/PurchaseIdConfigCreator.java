/*
 * Lazy initializer behind AppConfig's sid 1097 delegate; invoke builds the PurchaseIdConfig on the
 * shared reader when first read.
 */
package app.abtest;

public final class PurchaseIdConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PurchaseIdConfigCreator INSTANCE = new PurchaseIdConfigCreator();

    public PurchaseIdConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new PurchaseIdConfig("1097", AppConfig.INSTANCE.getProxy());
    }
}
