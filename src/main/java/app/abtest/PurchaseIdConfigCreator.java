package app.abtest;

public final class PurchaseIdConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final PurchaseIdConfigCreator INSTANCE = new PurchaseIdConfigCreator();

    public PurchaseIdConfigCreator() {
        super(0);
    }

    /**
     * Builds PurchaseIdConfig for sid "1097" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new PurchaseIdConfig("1097", AppConfig.INSTANCE.getProxy());
    }
}
