package app.call;

/**
 * Builds the ActivityStack handed out by Companion.getInstance.
 */
public final class StackInstance extends y0.u.c.i implements y0.u.b.a {
    public static final StackInstance INSTANCE = new StackInstance();

    public StackInstance() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ActivityStack();
    }
}
