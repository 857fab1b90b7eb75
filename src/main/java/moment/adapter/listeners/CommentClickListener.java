/*
 * Handles a click on a comment entry in the moment detail list. After a one-second debounce kept
 * in the adapter's lastClickTime, it hands the holder, the comment's user id and the bound
 * position to the adapter's picture click callback, then reports the click to the analytics SDK.
 */
package moment.adapter.listeners;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Comment;
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class CommentClickListener implements View.OnClickListener {
    public final MomentDetailAdapter adapter;
    public final Comment comment;
    public final CommonViewHolder holder;
    public final int position;

    public CommentClickListener(MomentDetailAdapter momentDetailAdapter, CommonViewHolder commonViewHolder, Comment comment, int i) {
        this.adapter = momentDetailAdapter;
        this.holder = commonViewHolder;
        this.comment = comment;
        this.position = i;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Math.abs keeps the gap positive if the clock moves back. An ignored click does not
        // refresh lastClickTime, so a click 600 ms after an accepted one is dropped.
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000) {
            this.adapter.lastClickTime = System.currentTimeMillis();
            kotlin.jvm.functions.Function3<CommonViewHolder, Integer, Integer, kotlin.Unit> pictureClickListener = this.adapter.getPictureClickListener();
            if (pictureClickListener != null) {
                pictureClickListener.invoke(this.holder, Integer.valueOf(this.comment.getUserId()), Integer.valueOf(this.position));
            }
        }
        // Runs on every click, including debounced ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
