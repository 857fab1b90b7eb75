package app.abtest;

public final class BroadcastConfigCreator extends y0.u.c.i implements y0.u.b.a {
    public static final BroadcastConfigCreator INSTANCE = new BroadcastConfigCreator();

    public BroadcastConfigCreator() {
        super(0);
    }

    /**
     * Builds BroadcastConfig for sid "1171" on the reader from AppConfig.getProxy().
     */
    @Override
    public Object invoke() {
        return new BroadcastConfig("1171", AppConfig.INSTANCE.getProxy());
    }
}
