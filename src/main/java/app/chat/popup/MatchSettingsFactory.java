package app.chat.popup;

/**
 * Creates a new MatchSettings on each invoke, for MatchSettings.instance.
 */
public final class MatchSettingsFactory extends y0.u.c.i implements y0.u.b.a {
    public static final MatchSettingsFactory INSTANCE = new MatchSettingsFactory();

    public MatchSettingsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MatchSettings();
    }
}
