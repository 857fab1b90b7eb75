/*
 * No-argument callback bound to one button of the beauty-preset dialog that
 * RecommendPermissionListener builds. The cancel button gets option 0 and the OK button gets
 * option 1. Each path starts an activity with the listener's context and records a BaseTrackData
 * event with its own operate code through trackInsert104.
 */
package app.chat.main;

import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.face.ui.FUBeautyActivity;

import app.call.prompt.TelriNexManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RecommendBeautyDialogCallback extends Lambda implements Function0 {
    public final Object listener;
    public final int option;

    public RecommendBeautyDialogCallback(int i, Object obj) {
        super(0);
        this.option = i;
        this.listener = obj;
    }

    // Option 0 enters the matching pool right away, option 1 opens the beauty settings.
    @Override
    public final Object invoke() {
        int i = this.option;
        if (i == 0) {
            // These are the same three steps as RecommendPermissionListener's direct path: reset
            // the search cycle, record the match start, then open TelriNexActivity with
            // "into_pool".
            TelriNexManager.Companion.getInstance().resetSearchCycle();
            TelriNexManager.Companion.getInstance().recordMatchStart();
            // The listener is cast to RecommendPermissionListener, so this callback works only
            // with that class as its listener.
            TelriNexActivity.Companion.start(((RecommendPermissionListener) this.listener).context, "into_pool");
            BaseTrackData baseTrackData = new BaseTrackData();
            baseTrackData.operateCode = "c000_beauty_tip_later";
            CommonExtensionsKt.trackInsert104(baseTrackData);
        } else if (i == 1) {
            FUBeautyActivity.Companion.startActivity(((RecommendPermissionListener) this.listener).context, true);
            BaseTrackData baseTrackData2 = new BaseTrackData();
            baseTrackData2.operateCode = "c000_beauty_tip_set";
            CommonExtensionsKt.trackInsert104(baseTrackData2);
        } else {
            // Any other option throws a NullPointerException. The listener only ever passes 0 or
            // 1.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
