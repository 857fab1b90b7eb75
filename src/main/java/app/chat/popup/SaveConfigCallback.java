/*
 * Runs after the server accepts a saveConfig request. It writes the submitted age range and show
 * flags into MatchSettings, then posts a MatchSettingChangedEvent on the default EventBus so
 * subscribers can refresh. Finally it records a tracking event; the response object itself is
 * ignored.
 */
package app.chat.popup;

import app.util.ext.CommonExtensionsKt;
import app.event.bean.MatchSettingChangedEvent;
import app.track.BaseTrackData;

public final class SaveConfigCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MatchSettings settings;
    public final int minAge;
    public final int maxAge;
    public final boolean showAge;
    public final boolean showDistance;

    public SaveConfigCallback(MatchSettings matchSettings, int minAge, int maxAge, boolean showAge, boolean showDistance) {
        super(1);
        this.settings = matchSettings;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.showAge = showAge;
        this.showDistance = showDistance;
    }

    @Override
    public Object invoke(Object result) {
        MatchSettings.setMinAge(this.settings, this.minAge);
        MatchSettings.setMaxAge(this.settings, this.maxAge);
        MatchSettings.setShowAge(this.settings, this.showAge);
        MatchSettings.setShowDistance(this.settings, this.showDistance);
        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchSettingChangedEvent());
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_match_nouser_notify_resetmatch";
        // The payload is built from the stored values as gender&min-max&distance: gender 1, ages
        // 18 to 35 and distance 160 give "1&18-35&160".
        trackData.statisticsObj = this.settings.getConfigGender() + "&" + this.settings.getMinAge() + "-" + this.settings.getMaxAge() + "&" + this.settings.getConfigDistance();
        CommonExtensionsKt.trackInsert104(trackData);
        return kotlin.Unit.INSTANCE;
    }
}
