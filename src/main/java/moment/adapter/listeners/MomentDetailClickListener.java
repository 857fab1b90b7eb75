/*
 * Forwards a click on a moment in the detail list to the MomentDetailAdapter's moment click
 * callback, with the holder, moment and position captured at bind time. A one-second debounce on
 * the adapter's lastClickTime, also read by CommentClickListener, filters repeats.
 */
package moment.adapter.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class MomentDetailClickListener implements View.OnClickListener {
    public final MomentDetailAdapter adapter;
    public final CommonViewHolder holder;
    public final Moment moment;
    public final int position;

    public MomentDetailClickListener(MomentDetailAdapter momentDetailAdapter, CommonViewHolder commonViewHolder, Moment moment, int i) {
        this.adapter = momentDetailAdapter;
        this.holder = commonViewHolder;
        this.moment = moment;
        this.position = i;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        // For example, with the last accepted click at 10,000 ms, a click at 10,600 is ignored and
        // one at 11,000 passes.
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000) {
            this.adapter.lastClickTime = System.currentTimeMillis();
            kotlin.jvm.functions.Function3<CommonViewHolder, Moment, Integer, kotlin.Unit> momentClickListener = this.adapter.getMomentClickListener();
            if (momentClickListener != null) {
                momentClickListener.invoke(this.holder, this.moment, Integer.valueOf(this.position));
            }
        }
        // Every click is reported, whether or not the debounce let it through.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
