/*
 * Forwards a click on a moment item to the detail adapter's moment action listener, passing the
 * holder, moment and position captured at bind time. The listener is read from the adapter when
 * the click happens, so a listener set or replaced after binding is the one called. If no listener
 * is set, the click reaches only the analytics hook.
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

public final class CommentClickListener2 implements View.OnClickListener {
    public final MomentDetailAdapter adapter;
    public final CommonViewHolder holder;
    public final Moment moment;
    public final int position;

    public CommentClickListener2(MomentDetailAdapter adapter, CommonViewHolder holder, Moment moment, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.moment = moment;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        Function3<CommonViewHolder, Moment, Integer, Unit> actionListener = adapter.getMomentActionListener();
        if (actionListener != null) {
            actionListener.invoke(holder, moment, position);
        }
        // Reports the click to Sensors Data whether or not a listener handled it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
