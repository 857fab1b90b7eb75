package app.moment.send;

/**
 * Each call to invoke builds a new MomentDraftStore for the shared instance.
 */
public final class Instance extends y0.u.c.i implements y0.u.b.a {
    public static final Instance INSTANCE = new Instance();

    public Instance() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MomentDraftStore(null);
    }
}
