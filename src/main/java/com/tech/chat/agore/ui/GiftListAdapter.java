/*
 * Renders the gift-related messages of a call as fixed-size rows and lets the host react to taps
 * on gifts. setData copies messages into the gifts list, and onBindViewHolder picks each row's
 * look from the message's inst value; for inst 4 it wires a tap that hands the message to the
 * GiftClickListener. MyViewHolder does the view work: it finds child views by id on every call and
 * fills in texts, icons and visibility. It reads gift names and images from GiftManager and the
 * peer's gender from AgoreCallManager.
 */
package com.tech.chat.agore.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.im.custom.GiftBean;
import com.tech.im.message.bean.CustomMessage;

import app.capture.DeviceInfo;
import app.call.AgoreCallManager;
import app.image.scan.ImageLoader;
import app.gift.send.GiftManager;

import java.util.ArrayList;

/**
 * 礼物列表
 */
public final class GiftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter owns this list: setData replaces its contents in place, and getGifts returns
     * this same instance.
     */
    public ArrayList<CustomMessage> gifts = new ArrayList<>();

    public GiftClickListener clickListener;

    public final void setClickListener(GiftClickListener giftClickListener) {
        this.clickListener = giftClickListener;
    }

    @Override
    public int getItemCount()
    {
        return gifts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with a null root drops any layout params from the item XML, so the size is set
        // here explicitly: 400dp by 50dp, converted to pixels.
        View view = View.inflate(parent.getContext(), R.layout.item_agore_gift_list, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                DeviceInfo.Companion.dp2px(parent.getContext(), (float) 400),
                DeviceInfo.Companion.dp2px(parent.getContext(), (float) 50)
        );
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // A message whose speed-show time has run out renders as an empty row: the gift
            // container and the text are both hidden, and taps do nothing.
            if (!this.gifts.get(position).getSpeedShowOutTime()) {
                // Only inst 2, 4 and 6 are handled; any other value leaves the recycled holder
                // showing whatever its previous binding set.
                switch (this.gifts.get(position).getInst()) {
                    case 2:
                        myViewHolder.setSendContainerVisible(false);
                        myViewHolder.setSendTextVisible(true);
                        // Shows "Request gifts for <name> success", with the name looked up by the
                        // message's inst_gift_id.
                        myViewHolder.showSendSuccess(this.gifts.get(position).getInst_gift_id());
                        myViewHolder.setItemClickListener((View.OnClickListener)null);
                        break;
                    case 4:
                        myViewHolder.setSendContainerVisible(true);
                        myViewHolder.setSendTextVisible(false);
                        myViewHolder.setTipText(this.gifts.get(position).isSelf());
                        // A missing GiftBean falls back to a count of 1 and to icon id 1.
                        GiftBean gift = this.gifts.get(position).getGift();
                        myViewHolder.setGiftSum(gift != null ? gift.getSum() : 1);
                        GiftBean gift2 = this.gifts.get(position).getGift();
                        myViewHolder.loadGiftIcon(gift2 != null ? gift2.getId() : 1);
                        myViewHolder.setItemClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {

                                // The click reads the list at the index captured when this row was
                                // bound, so it reports whatever message sits at that index when
                                // the row is tapped.
                                GiftClickListener giftClickListener = GiftListAdapter.this.getClickListener();
                                if (giftClickListener != null) {
                                    ArrayList<CustomMessage> gifts = GiftListAdapter.this.getGifts();
                                    Object obj = gifts.get(position);
                                    giftClickListener.onGiftClick((CustomMessage) obj);
                                }
                                // The click is reported to the Sensors Data auto-track helper
                                // whether or not a listener is set.
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        break;
                    case 6:
                        myViewHolder.setSendContainerVisible(false);
                        myViewHolder.setSendTextVisible(true);
                        // isSelf chooses between the "You refused" wording and the He/She wording
                        // built from the peer's gender.
                        if (this.gifts.get(position).isSelf()) {
                            myViewHolder.showSelfRefused(this.gifts.get(position).getInst_gift_id());
                        } else {
                            myViewHolder.showPeerRefused(this.gifts.get(position).getInst_gift_id());
                        }
                        myViewHolder.setItemClickListener((View.OnClickListener) null);
                        break;
                }
            } else {
                myViewHolder.setSendContainerVisible(false);
                myViewHolder.setSendTextVisible(false);
                myViewHolder.setItemClickListener((View.OnClickListener) null);
            }
        }
    }

    public final ArrayList<CustomMessage> getGifts() {
        return this.gifts;
    }

    public final GiftClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * Copies the elements of d, so later changes to d's list do not reach the adapter; no notify
     * method is called here, so rows refresh only when the caller notifies the adapter.
     */
    public final void setData(ArrayList<CustomMessage> d) {
        this.gifts.clear();
        this.gifts.addAll(d);
    }

    public interface GiftClickListener {
        void onGiftClick(CustomMessage message);
    }


    /**
     * 自定义ViewHolder
     */
    public static final class MyViewHolder extends RecyclerView.ViewHolder
    {

        public MyViewHolder(View view) {
            super(view);
        }

        /**
         * Child views are found by id on each call rather than cached in the holder; here the
         * image for giftId comes from GiftManager and is loaded into iv_gift_icon.
         */
        public final void loadGiftIcon(int giftId) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            View itemView = this.itemView;
            Context context = itemView.getContext();
            String giftImage = GiftManager.INSTANCE.getGiftImage(giftId);
            View findViewById = this.itemView.findViewById(R.id.iv_gift_icon);
            ImageLoader.Companion.loadImage$default(companion, context, giftImage, (ImageView) findViewById, null, 0, 0, false, false, 248);
        }

        /**
         * The gift container (icon, label, count) and the tv_send_gift_container status text are
         * toggled separately, and the adapter sets both in every handled case.
         */
        public final void setSendContainerVisible(boolean visible) {
            View findViewById = this.itemView.findViewById(R.id.ll_send_gift_container);
            ((LinearLayout) findViewById).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * true labels the row "Send:" and false labels it "Receive:"; the adapter passes the
         * message's isSelf.
         */
        public final void setTipText(boolean send) {
            View findViewById = this.itemView.findViewById(R.id.tv_tip);
            ((TextView) findViewById).setText(send ? "Send:" : "Receive:");
        }

        public final void showSendSuccess(int giftId) {
            View findViewById = this.itemView.findViewById(R.id.tv_send_gift_container);
            ((TextView) findViewById).setText(new StringBuilder("Request gifts for ").append(GiftManager.INSTANCE.getGiftName(giftId)).append(" success").toString());
        }

        /**
         * Prefixes the count with x, so a sum of 3 shows as x3.
         */
        public final void setGiftSum(int sum) {
            View findViewById = this.itemView.findViewById(R.id.tv_gift_sum);
            ((TextView) findViewById).setText("x" + sum);
        }

        public final void showPeerRefused(int giftId) {
            View findViewById = this.itemView.findViewById(R.id.tv_send_gift_container);
            TextView textView = (TextView) findViewById;
            Integer num = null;
            UserPreviewInfo userPreviewInfo = AgoreCallManager.Companion.getInstance().peerUserInfo;
            if (userPreviewInfo != null) {
                num = userPreviewInfo.getGender();
            }
            // Gender 1 gives "She refused to send the <name>"; any other value, or no peer info at
            // all, gives the "He refused" wording.
            textView.setText(num == null || num.intValue() != 1 ? new StringBuilder("He refused to send the ").append(GiftManager.INSTANCE.getGiftName(giftId)).toString() : new StringBuilder("She refused to send the ").append(GiftManager.INSTANCE.getGiftName(giftId)).toString());
        }

        public final void showSelfRefused(int giftId) {
            View findViewById = this.itemView.findViewById(R.id.tv_send_gift_container);
            ((TextView) findViewById).setText(new StringBuilder("You refused to send the ").append(GiftManager.INSTANCE.getGiftName(giftId)).toString());
        }

        public final void setSendTextVisible(boolean visible) {
            View findViewById = this.itemView.findViewById(R.id.tv_send_gift_container);
            ((TextView) findViewById).setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public final void setItemClickListener(View.OnClickListener listener) {
            // Android's setOnClickListener marks the view clickable even when given null, so a
            // null listener needs the explicit setClickable(false) below to stop the row reacting
            // to taps.
            this.itemView.setOnClickListener(listener);
            if (listener == null) {
                View view = this.itemView;
                view.setClickable(false);
            }
        }
    }

}
