package app.chat.media;

/**
 * Creates a new FemaleGuideManager each time invoke is called.
 */
public final class FemaleGuideManagerFactory extends y0.u.c.i implements y0.u.b.a {
    public static final FemaleGuideManagerFactory INSTANCE = new FemaleGuideManagerFactory();

    public FemaleGuideManagerFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new FemaleGuideManager();
    }
}
