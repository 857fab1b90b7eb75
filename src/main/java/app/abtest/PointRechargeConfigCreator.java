/*
 * Lazy initializer behind AppConfig's sid 991 delegate; invoke builds the PointRechargeConfig on
 * the shared reader the first time it is read.
 */
package app.abtest;

public final class PointRechargeConfigCreator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final PointRechargeConfigCreator INSTANCE = new PointRechargeConfigCreator();

    public PointRechargeConfigCreator() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new PointRechargeConfig("991", AppConfig.INSTANCE.getProxy());
    }
}
