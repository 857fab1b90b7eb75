/*
 * Forwards a click on a moment list item to the MomentAdapter's info click callback, with the
 * holder, moment and position captured at bind time. A one-second debounce on the adapter's shared
 * lastClickTime filters repeats, and every click, passed or not, is reported to the analytics SDK.
 */
package moment.adapter.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class MomentClickListener implements View.OnClickListener {
    public final MomentAdapter adapter;
    public final CommonViewHolder holder;
    public final Moment moment;
    public final int position;

    public MomentClickListener(MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, Moment moment, int i) {
        this.adapter = momentAdapter;
        this.holder = commonViewHolder;
        this.moment = moment;
        this.position = i;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000) {
            this.adapter.lastClickTime = System.currentTimeMillis();
            // A missing callback still uses up the debounce window, because lastClickTime was
            // already updated.
            kotlin.jvm.functions.Function3<CommonViewHolder, Moment, Integer, kotlin.Unit> infoClickListener = this.adapter.getOnInfoClickListener();
            if (infoClickListener != null) {
                infoClickListener.invoke(this.holder, this.moment, Integer.valueOf(this.position));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
