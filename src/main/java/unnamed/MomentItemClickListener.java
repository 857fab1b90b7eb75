/*
 * Built per item with the tapped position, the MomentAdapter, the CommonViewHolder and the Moment,
 * which are passed on unchanged to whichever listener the action picks. The adapter listeners are
 * read at click time, so a listener set on the adapter later still takes effect.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

/**
 * Sends a tap on a moment item to the adapter by action. Action 0 (the chat button) goes to the photo
 * click listener and action 1 (the more button) to the republish listener. Any other action throws a NullPointerException.
 */
public final class MomentItemClickListener implements View.OnClickListener {
    public final int action;
    public final int position;
    public final Object adapter;
    public final Object holder;
    public final Object moment;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int kind = action;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            kotlin.jvm.functions.Function3<? super CommonViewHolder, ? super Moment, ? super Integer, kotlin.Unit> moreListener = ((MomentAdapter)adapter).onRepublishListener;
            // A null listener means the tap does nothing beyond the tracking call.
            if (moreListener != null) {
                // position is boxed to Integer for the Function3 call; the Unit result is not
                // used.
                kotlin.Unit invoke = moreListener.invoke((CommonViewHolder)holder, (Moment)moment, position);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        kotlin.jvm.functions.Function3<? super CommonViewHolder, ? super Moment, ? super Integer, kotlin.Unit> chatClickListener = ((MomentAdapter)adapter).onPhotoClickListener;
        if (chatClickListener != null) {
            kotlin.Unit invoke2 = chatClickListener.invoke((CommonViewHolder)holder, (Moment)moment, position);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * obj, obj2 and obj3 are the adapter, holder and moment in that order; the casts in onClick
     * fail with a ClassCastException if they are swapped.
     */
    public MomentItemClickListener(int action, int position, Object obj, Object obj2, Object obj3) {
        this.action = action;
        this.position = position;
        adapter = obj;
        holder = obj2;
        moment = obj3;
    }
}
