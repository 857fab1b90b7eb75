package app.abtest;

public final class ValentineGiftConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final ValentineGiftConfigCreator INSTANCE = new ValentineGiftConfigCreator();

    public ValentineGiftConfigCreator() {
        super(0);
    }

    /**
     * Builds ValentineGiftConfig for sid "1133" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new ValentineGiftConfig("1133", AppConfig.INSTANCE.getProxy());
    }
}
