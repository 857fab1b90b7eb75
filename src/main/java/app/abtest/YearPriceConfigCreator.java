/*
 * Lazy initializer behind AppConfig's sid 1129 delegate; invoke builds the YearPriceConfig on the
 * shared reader when first read.
 */
package app.abtest;

public final class YearPriceConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final YearPriceConfigCreator INSTANCE = new YearPriceConfigCreator();

    public YearPriceConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new YearPriceConfig("1129", AppConfig.INSTANCE.getProxy());
    }
}
