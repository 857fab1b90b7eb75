package app.chat.popup;

import com.tech.chat.bean.RecommendConfig;

/**
 * Copies a RecommendConfig from the server into local MatchSettings storage.
 */
public final class ConfigLoadAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MatchSettings this$0;

    public ConfigLoadAction(MatchSettings matchSettings) {
        super(1);
        this.this$0 = matchSettings;
    }

    @Override
    public Object invoke(Object recommendConfig) {
        RecommendConfig recommendConfig2 = (RecommendConfig) recommendConfig;
        // A null config leaves every stored value unchanged.
        if (recommendConfig2 != null) {
            int gender = recommendConfig2.getGender();
            MatchSettings matchSettings = this.this$0;
            // Gender and distance have no setters, so they are written straight through their
            // delegates.
            matchSettings.gender.setValue(MatchSettings.properties[0], Integer.valueOf(gender));
            int distance = recommendConfig2.getDistance();
            MatchSettings matchSettings2 = this.this$0;
            matchSettings2.distance.setValue(MatchSettings.properties[1], Integer.valueOf(distance));
            MatchSettings matchSettings3 = this.this$0;
            MatchSettings.setMinAge(matchSettings3, recommendConfig2.getMinAge());
            MatchSettings matchSettings4 = this.this$0;
            MatchSettings.setMaxAge(matchSettings4, recommendConfig2.getMaxAge());
            MatchSettings matchSettings5 = this.this$0;
            boolean showDistance = false;
            // Only 1 counts as true for both flags. Any other value stores false.
            MatchSettings.setShowAge(matchSettings5, recommendConfig2.getShowAge() == 1);
            MatchSettings matchSettings6 = this.this$0;
            if (recommendConfig2.getShowLocation() == 1) {
                showDistance = true;
            }
            MatchSettings.setShowDistance(matchSettings6, showDistance);
        }
        return kotlin.Unit.INSTANCE;
    }
}
