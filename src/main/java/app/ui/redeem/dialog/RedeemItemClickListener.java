package app.ui.redeem.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.box.redeem.RedeemActivity;

import java.util.Iterator;

/**
 * Bound to one row. position indexes the screen's goodsList and must still be valid when clicked, or
 * get throws IndexOutOfBoundsException.
 */
public final class RedeemItemClickListener implements View.OnClickListener {

    public final RedeemActivity.GoodsAdapter adapter;
    public final int position;

    public RedeemItemClickListener(RedeemActivity.GoodsAdapter goodsAdapter, int i) {
        this.adapter = goodsAdapter;
        this.position = i;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // 单选：先清除全部选中状态，再选中当前项
        // The row was inflated from the redeem screen, so the view's context is that screen.
        RedeemActivity activity = (RedeemActivity) view.getContext();
        Iterator<RedeemActivity.GoodsItem> it = activity.goodsList.iterator();
        while (it.hasNext()) {
            it.next().selected = false;
        }
        activity.goodsList.get(this.position).selected = true;
        // Full refresh, because the previously selected row can be anywhere in the list.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
