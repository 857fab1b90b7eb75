/*
 * Forwards a tap on a moment's comment entry to the adapter's chat callback and logs a
 * "t000_post_comjump" tracking event. Both happen only once the adapter-wide lastClickTime
 * debounce passes. The callback receives the holder, moment and position captured at bind time,
 * and the analytics SDK sees every click.
 */
package moment.adapter.listeners;

import android.view.View;

import app.wallet.UserInfo;
import app.track.BaseTrackData;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.Moment;
import com.tech.chat.moment.ui.adapter.MomentAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class CommentJumpClickListener implements View.OnClickListener {
    public final MomentAdapter adapter;
    public final CommonViewHolder holder;
    public final Moment moment;
    public final int position;

    public CommentJumpClickListener(MomentAdapter momentAdapter, CommonViewHolder commonViewHolder, Moment moment, int i) {
        this.adapter = momentAdapter;
        this.holder = commonViewHolder;
        this.moment = moment;
        this.position = i;
    }

    @SensorsDataInstrumented
    public final void onClick(View view) {
        // Ignores clicks within a second of the previous one.
        if (Math.abs(System.currentTimeMillis() - this.adapter.lastClickTime) >= 1000) {
            // lastClickTime lives on the MomentAdapter, so this update also blocks the other
            // listeners that read it for the next second.
            this.adapter.lastClickTime = System.currentTimeMillis();
            kotlin.jvm.functions.Function3<CommonViewHolder, Moment, Integer, kotlin.Unit> chatClickListener = this.adapter.getOnChatClickListener();
            if (chatClickListener != null) {
                chatClickListener.invoke(this.holder, this.moment, Integer.valueOf(this.position));
            }
            // The tracking event is sent even when no chat callback is set.
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "t000_post_comjump";
            trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
            CommonExtensionsKt.trackInsert104(trackData);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
