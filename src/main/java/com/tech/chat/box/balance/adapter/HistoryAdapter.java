/*
 * A RecyclerView adapter for redeem history rows. Each row shows the record's formatted date, a
 * price looked up by good id and prefixed with '$', and a look chosen by the record's state.
 * Pending rows report the record's id to OnRedeemClickListener when clicked. setItems replaces the
 * backing list but calls no notify method, so the caller must refresh the list after it.
 */
package com.tech.chat.box.balance.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;
import app.redeem.RedeemPresenter;
import app.redeem.data.RedeemViewModel;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.RedeemRecordItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list backs the adapter, and its size is the item count.
     */
    public ArrayList<RedeemRecordItem> records = new ArrayList<RedeemRecordItem>();

    /**
     * The listener may be null, in which case clicks are still tracked but not reported.
     */
    public HistoryAdapter.OnRedeemClickListener clickListener;

    public final void setClickListener(HistoryAdapter.OnRedeemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    public final HistoryAdapter.OnRedeemClickListener getClickListener() {
        return this.clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = ChatUtils.inflateLayout(parent, R.layout.item_redeem_history, null);
        // The width -1 is MATCH_PARENT and the height -2 is WRAP_CONTENT.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        view.setLayoutParams(params);
        return new HistoryAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryAdapter.ItemViewHolder) {
            long date = this.records.get(position).getDate();
            Date time = new Date(date);
            String timeText = DeviceInfo.utils.format(time);
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(timeText);
            String goodId = this.records.get(position).getGood_id();
            // The cast to int drops any fraction of the exchange price, so 4.99 would show as
            // "$4".
            String priceText = ChatUtils.newBuilderWithChar('$')
                    .append((int) RedeemViewModel.Companion.getInstance().getExchangePrice(goodId)).toString();
            ((TextView) holder.itemView.findViewById(R.id.tv_redeem_price)).setText(priceText);
            int state = this.records.get(position).getState();
            // The click handler keeps the position from bind time and looks up the record id in
            // records only when the row is clicked.
            View.OnClickListener recordClickListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View v) {
                    HistoryAdapter.OnRedeemClickListener listener = getClickListener();
                    if (listener != null) {
                        int recordId = records.get(position).getId();
                        listener.onRecordClick(recordId);
                    }
                    // The click is reported to Sensors analytics whether or not a listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            FrameLayout mainLayout;
            TextView stateView;
            // -1 hides the row and disables clicks. 0 is shown as pending and
            // clickable. 1 is shown with empty state text and no click. Any other state leaves the
            // recycled row's visibility, text and listener as they were.
            switch (state) {
                case -1:
                    mainLayout = (FrameLayout) holder.itemView.findViewById(R.id.fl_main);
                    mainLayout.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(null);
                    break;
                case 0:
                    mainLayout = (FrameLayout) holder.itemView.findViewById(R.id.fl_main);
                    mainLayout.setVisibility(View.VISIBLE);
                    stateView = (TextView) holder.itemView.findViewById(R.id.tv_redeem_state);
                    stateView.setText("Pending");
                    ((TextView) holder.itemView.findViewById(R.id.tv_redeem_state)).setTextColor(Color.parseColor("#FFBF31"));
                    holder.itemView.setOnClickListener(recordClickListener);
                    break;
                case 1:
                    mainLayout = (FrameLayout) holder.itemView.findViewById(R.id.fl_main);
                    mainLayout.setVisibility(View.VISIBLE);
                    stateView = (TextView) holder.itemView.findViewById(R.id.tv_redeem_state);
                    stateView.setText("");
                    holder.itemView.setOnClickListener(null);
            }
        }

    }

    public final void setItems(List<RedeemRecordItem> list) {
        // The list is cleared and then refilled, so the adapter keeps its own list instance.
        records.clear();
        records.addAll(list);
    }

    public interface OnRedeemClickListener {
        void onRecordClick(int recordId);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View v) {
            super(v);
        }
    }
}
