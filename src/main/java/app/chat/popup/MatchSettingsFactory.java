package app.chat.popup;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Creates a new MatchSettings on each invoke, for MatchSettings.instance.
 */
public final class MatchSettingsFactory extends Lambda implements Function0 {
    public static final MatchSettingsFactory INSTANCE = new MatchSettingsFactory();

    public MatchSettingsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MatchSettings();
    }
}
