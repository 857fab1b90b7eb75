/*
 * Sends tracking records for moment videos, one when a play counts as valid and one when playback
 * finishes, each keyed by the moment id and skipped for the id "0".
 */
package app.moment.video;

import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayStats {
    public static final VideoPlayStats INSTANCE = new VideoPlayStats();

    public final void onValidPlay(String momentId) {
        // A null id throws before anything is tracked.
        if (momentId == null) {
            Intrinsics.checkParameterIsNotNull(null, "momentId");
            throw null;
        } else if (!Intrinsics.areEqual((Object) momentId, (Object) "0")) {
            BaseTrackData data = new BaseTrackData();
            data.operateCode = "t000_postvideo_show_3s";
            // The moment id is the tracked object, and the record is handed to trackInsert104.
            data.statisticsObj = momentId;
            CommonExtensionsKt.trackInsert104(data);
            CommonExtensionsKt.logDebugWithTag(this, "VideoPlay", "validVideoPlay " + momentId);
        }
    }

    public final void onPlayFinish(String momentId) {
        if (momentId == null) {
            Intrinsics.checkParameterIsNotNull(null, "momentId");
            throw null;
        } else if (!Intrinsics.areEqual((Object) momentId, (Object) "0")) {
            // Same record as onValidPlay, differing only in the operate code.
            BaseTrackData data = new BaseTrackData();
            data.operateCode = "t000_postvideo_show_all";
            data.statisticsObj = momentId;
            CommonExtensionsKt.trackInsert104(data);
            CommonExtensionsKt.logDebugWithTag(this, "VideoPlay", "videoPlayFinish " + momentId);
        }
    }

}
