package app.chat.popup;

import app.util.ext.CommonExtensionsKt;
import app.event.bean.MatchSettingChangedEvent;
import app.track.BaseTrackData;

/**
 * Stores the values that were sent to the server, then passes on a change event and logs it.
 */
public final class SaveConfigCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final MatchSettings this$0;
    public final int minAge;
    public final int maxAge;
    public final boolean showAge;
    public final boolean showDistance;

    public SaveConfigCallback(MatchSettings matchSettings, int minAge, int maxAge, boolean showAge, boolean showDistance) {
        super(1);
        this.this$0 = matchSettings;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.showAge = showAge;
        this.showDistance = showDistance;
    }

    @Override
    public Object invoke(Object result) {
        MatchSettings.setMinAge(this.this$0, this.minAge);
        MatchSettings.setMaxAge(this.this$0, this.maxAge);
        MatchSettings.setShowAge(this.this$0, this.showAge);
        MatchSettings.setShowDistance(this.this$0, this.showDistance);
        // Comes after all four setters, so the stored values are already updated when the event is
        // passed on.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MatchSettingChangedEvent());
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "t000_match_nouser_notify_resetmatch";
        // Read back from storage. For example, gender 0, ages 18 to 100 and distance 160 give
        // "0&18-100&160".
        trackData.statisticsObj = this.this$0.getConfigGender() + "&" + this.this$0.getMinAge() + "-" + this.this$0.getMaxAge() + "&" + this.this$0.getConfigDistance();
        CommonExtensionsKt.trackInsert104(trackData);
        return kotlin.Unit.INSTANCE;
    }
}
