/*
 * Success handler for a mood save: invoke ignores the server result, logs the new mood and, only
 * when that mood is "autistic", records a tracking event.
 */
package app.wallet;

import app.capture.LogFile;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoodSuccessCallback extends Lambda implements Function1 {
    public final String mood;

    @Override
    public Object invoke(Object p1) {
        LogFile.Companion companion = LogFile.Companion;
        companion.log("user_info", new StringBuilder().append("切换心情为（").append(mood).append("）成功").toString());
        if (Intrinsics.areEqual((Object) mood, (Object) "autistic")) {
            BaseTrackData track = new BaseTrackData();
            track.operateCode = "t000_mood_autism_setsuc";
            // The tracked value is the stored gender plus one, so gender 0 is sent as "1" and
            // gender 1 as "2".
            track.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender() + 1);
            CommonExtensionsKt.trackInsert104(track);
        }
        return Unit.INSTANCE;
    }

    public MoodSuccessCallback(String str) {
        super(1);
        this.mood = str;
    }
}
