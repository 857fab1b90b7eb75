package app.abtest;

public final class PointRechargeConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final PointRechargeConfigCreator INSTANCE = new PointRechargeConfigCreator();

    public PointRechargeConfigCreator() {
        super(0);
    }

    /**
     * Builds PointRechargeConfig for sid "991" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new PointRechargeConfig("991", AppConfig.INSTANCE.getProxy());
    }
}
