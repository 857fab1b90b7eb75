/*
 * Creates the MatchSettings object for the lazy instance holder, so construction happens once, on
 * the first getInstance call.
 */
package app.chat.popup;

public final class MatchSettingsFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final MatchSettingsFactory INSTANCE = new MatchSettingsFactory();

    public MatchSettingsFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new MatchSettings();
    }
}
