package app.abtest;

public final class FirstPurchaseConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final FirstPurchaseConfigCreator INSTANCE = new FirstPurchaseConfigCreator();

    public FirstPurchaseConfigCreator() {
        super(0);
    }

    /**
     * Builds FirstPurchaseConfig for sid "1115" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new FirstPurchaseConfig("1115", AppConfig.INSTANCE.getProxy());
    }
}
