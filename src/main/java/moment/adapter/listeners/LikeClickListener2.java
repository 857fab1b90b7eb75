/*
 * Handles a click by calling the detail adapter's picture click listener with the holder, the
 * moment's user id and the position. Clicks are throttled through the adapter's lastClickTime. The
 * image click listener reads and writes that same field, so a click in either one blocks the other
 * within the same second.
 */
package moment.adapter.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LikeClickListener2 implements View.OnClickListener {
    public final MomentDetailAdapter adapter;
    public final CommonViewHolder holder;
    public final Moment moment;
    public final int position;

    public LikeClickListener2(MomentDetailAdapter adapter, CommonViewHolder holder, Moment moment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.moment = moment;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Ignore repeated clicks within one second.
        if (Math.abs(System.currentTimeMillis() - adapter.lastClickTime) >= 1000) {
            // The stamp is set before the callback, so a slow or throwing listener still starts
            // the window. For example, with the last click at 5000 ms and a new one at 5600 ms,
            // the difference is 600, below 1000, and the click is dropped.
            adapter.lastClickTime = System.currentTimeMillis();
            Function3<CommonViewHolder, Integer, Integer, Unit> pictureListener = adapter.getPictureClickListener();
            if (pictureListener != null) {
                pictureListener.invoke(holder, moment.getUserId(), position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
