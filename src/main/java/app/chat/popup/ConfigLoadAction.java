/*
 * Handles the response of the recommend-config request started by MatchSettings.fetchConfig. It
 * copies gender, distance and both age bounds from the RecommendConfig into the stored
 * preferences, and turns the integer show flags into booleans. A null result leaves every stored
 * value as it was.
 */
package app.chat.popup;

import com.tech.chat.bean.RecommendConfig;

public final class ConfigLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MatchSettings settings;

    public ConfigLoadAction(MatchSettings matchSettings) {
        super(1);
        this.settings = matchSettings;
    }

    @Override
    public Object invoke(Object result) {
        RecommendConfig config = (RecommendConfig) result;
        if (config != null) {
            int gender = config.getGender();
            // Gender and distance are written straight through their delegates with the keys at
            // indexes 0 and 1, since MatchSettings has no static setters for them.
            this.settings.gender.setValue(MatchSettings.properties[0], Integer.valueOf(gender));
            int distance = config.getDistance();
            this.settings.distance.setValue(MatchSettings.properties[1], Integer.valueOf(distance));
            MatchSettings.setMinAge(this.settings, config.getMinAge());
            MatchSettings.setMaxAge(this.settings, config.getMaxAge());
            boolean showDistance = false;
            // Only the value 1 counts as true; any other value, such as 0 or 2, stores false.
            MatchSettings.setShowAge(this.settings, config.getShowAge() == 1);
            if (config.getShowLocation() == 1) {
                showDistance = true;
            }
            MatchSettings.setShowDistance(this.settings, showDistance);
        }
        return kotlin.Unit.INSTANCE;
    }
}
