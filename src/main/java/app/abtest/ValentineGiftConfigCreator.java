/*
 * Lazy initializer behind AppConfig's sid 1133 delegate; invoke builds the ValentineGiftConfig on
 * the shared reader when first read.
 */
package app.abtest;

public final class ValentineGiftConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ValentineGiftConfigCreator INSTANCE = new ValentineGiftConfigCreator();

    public ValentineGiftConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ValentineGiftConfig("1133", AppConfig.INSTANCE.getProxy());
    }
}
