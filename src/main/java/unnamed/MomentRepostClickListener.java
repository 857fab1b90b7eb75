/*
 * Handles two clicks in a MomentAdapter, each debounced against the adapter's shared
 * lastClickTime. Index 0 retries the pending moment send through the MomentSendManager singleton
 * and logs a repost event; index 1 runs the adapter's more-topics callback if one is set. Both
 * indexes update the same timestamp, so a click on either blocks the other for a second.
 */
package unnamed;

import android.view.View;

import app.wallet.UserInfo;
import app.moment.send.MomentSendManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.moment.ui.adapter.MomentAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MomentRepostClickListener implements View.OnClickListener {
    public final int index;
    public final Object adapter;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int i = this.index;
        if (i != 0) {
            if (i != 1) {
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
            }
            // Ignore clicks within one second of the previous one
            if (Math.abs(System.currentTimeMillis() - ((MomentAdapter) this.adapter).lastClickTime) < 1000) {
                // Dropped clicks are still reported to auto-tracking before returning.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            ((MomentAdapter) this.adapter).lastClickTime = System.currentTimeMillis();
            Function0<Unit> action = ((MomentAdapter) this.adapter).getOnMoreTopicsClickListener();
            if (action != null) {
                Unit result = action.invoke();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With last click at 5000 ms and now at 5600 ms the gap is 600, so the click is dropped;
        // Math.abs also drops it when the clock reads up to 999 ms earlier than the stored time.
        if (Math.abs(System.currentTimeMillis() - ((MomentAdapter) this.adapter).lastClickTime) < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        ((MomentAdapter) this.adapter).lastClickTime = System.currentTimeMillis();
        MomentSendManager.Companion.getInstance().retry();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "c000_pubpost_repost_cc";
        // getGender2() plus one as text, so 0 becomes "1" and 1 becomes "2".
        trackData.statisticsObj = String.valueOf(UserInfo.Companion.getInstance().getGender2() + 1);
        CommonExtensionsKt.trackInsert104(trackData);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public MomentRepostClickListener(int i, Object adapter) {
        this.index = i;
        this.adapter = adapter;
    }
}
