package app.call;

/**
 * Builds the CallSettingsManager handed out by Companion.getInstance.
 */
public final class Instance extends y0.u.c.i implements y0.u.b.a {
    public static final Instance INSTANCE = new Instance();

    public Instance() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CallSettingsManager();
    }
}
