/*
 * Fills a RecyclerView with gift cells, each about a quarter of the screen wide, from a list of
 * GiftVo items. An item with id -1 is shown as a free gift with a local icon and the free label.
 * Any other id gets its image and name from GiftManager and its prices and count from the item.
 * The setters for hidePriceInfo and selectedGiftId do not notify, so their effect shows only on
 * the next bind, such as the one replaceGifts triggers.
 */
package com.tech.chat.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.EventFrameLayout;

import app.abtest.AppConfig;
import app.capture.DeviceInfo;
import app.chat.helper.ChatUtils;
import app.gift.send.GiftManager;
import app.image.scan.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter: replaceGifts copies into it, and getGifts returns this same list, so
     * edits made through that list are not followed by any notify call.
     */
    public ArrayList<GiftVo> gifts = new ArrayList();
    /**
     * Read at bind time by bindPrice and bindRemainder; true hides the price row and shows the
     * remaining count instead.
     */
    public boolean hidePriceInfo;
    public GiftListener listener;

    public GiftAdapter() {
        ChatActivity.GiftSourceType source = ChatActivity.GiftSourceType.FromSendGift;
    }

    public final class MyVieHolder extends RecyclerView.ViewHolder {
        /**
         * Loads the image that GiftManager returns for this id into iv_gift; the remaining loader
         * arguments are passed as they stand.
         */
        public final void bindGiftImage(int giftId) {
            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context = ChatUtils.getViewContext(this.itemView, "itemView", "itemView.context");
            String giftImage = GiftManager.INSTANCE.getGiftImage(giftId);
            View view = this.itemView.findViewById(R.id.iv_gift);
            ImageLoader.Companion.loadImage$default(companion, context, giftImage, (ImageView) view, null, 0, 0, false, false, 248);
        }

        /**
         * -1 marks the free gift and shows the localized free label instead of a GiftManager name.
         */
        public final void bindName(int giftId) {
            if (giftId == -1) {
                View view = this.itemView.findViewById(R.id.tv_gift_name);
                TextView textView = (TextView) view;
                textView.setText(this.itemView.getContext().getString(R.string.chat_gift_free));
                return;
            }
            View view = this.itemView.findViewById(R.id.tv_gift_name);
            ((TextView) view).setText(GiftManager.INSTANCE.getGiftName(giftId));
        }

        /**
         * Each branch sets the visibility of every view it touches, because holders are recycled:
         * a cell bound as free hides the coin icon, and the paid branch must show it again.
         */
        public final void bindPrice(int price) {
            if (GiftAdapter.this.getHidePriceInfo()) {
                View view = this.itemView.findViewById(R.id.ll_price_show);
                ((LinearLayout) view).setVisibility(View.GONE);
            } else {
                View priceRow = this.itemView.findViewById(R.id.ll_price_show);
                ((LinearLayout) priceRow).setVisibility(View.VISIBLE);
                if (price == -1) {
                    View coinIcon = this.itemView.findViewById(R.id.iv_pices);
                    ((ImageView) coinIcon).setVisibility(View.GONE);
                    View priceText = this.itemView.findViewById(R.id.tv_pices);
                    TextView textView = (TextView) priceText;
                    textView.setText(this.itemView.getContext().getString(R.string.chat_gift_free));
                    return;
                }
                View coinIcon = this.itemView.findViewById(R.id.iv_pices);
                ((ImageView) coinIcon).setVisibility(View.VISIBLE);
                View priceText = this.itemView.findViewById(R.id.tv_pices);
                ((TextView) priceText).setText(String.valueOf(price));
            }
        }

        /**
         * Only a positive value is shown; zero or less clears the text, so a recycled cell does
         * not keep another gift's line price.
         */
        public final void bindLinePrice(int linePrice) {
            if (linePrice > 0) {
                View view = this.itemView.findViewById(R.id.tv_price_line);
                ((TextView) view).setText(String.valueOf(linePrice));
                return;
            }
            View view = this.itemView.findViewById(R.id.tv_price_line);
            ((TextView) view).setText("");
        }

        @SuppressLint({"SetTextI18n"})
        public final void bindRemainder(int remainder) {
            if (GiftAdapter.this.getHidePriceInfo()) {
                View view = this.itemView.findViewById(R.id.tv_sum);
                ((TextView) view).setVisibility(View.VISIBLE);
                view = this.itemView.findViewById(R.id.tv_sum);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("x");
                stringBuilder.append(remainder);
                ((TextView) view).setText(stringBuilder.toString());
                return;
            }
            View view = this.itemView.findViewById(R.id.tv_sum);
            ((TextView) view).setVisibility(View.GONE);
        }

        /**
         * Codes map to labels: 1 Hot on the red background, and 2 New, 3 Event, 4 Limited and 5
         * Sales on the normal one; any other value, 0 included, hides the label. Codes 3, 2 and 1
         * leave the nested ifs and reach the shared blocks further down, in that order.
         */
        public final void bindTag(int giftTag) {
            if (giftTag != 1) {
                if (giftTag != 2) {
                    if (giftTag != 3) {
                        if (giftTag == 4) {
                            View view = this.itemView.findViewById(R.id.tv_gift_tag);
                            ((TextView) view).setVisibility(View.VISIBLE);
                            view = this.itemView.findViewById(R.id.tv_gift_tag);
                            ((TextView) view).setText("Limited");
                            ((TextView) this.itemView.findViewById(R.id.tv_gift_tag)).setBackgroundResource(R.drawable.bg_chat_gift_tag);
                            return;
                        } else if (giftTag != 5) {
                            View tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                            ((TextView) tagView).setVisibility(View.GONE);
                            return;
                        } else {
                            View tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                            ((TextView) tagView).setVisibility(View.VISIBLE);
                            tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                            ((TextView) tagView).setText("Sales");
                            ((TextView) this.itemView.findViewById(R.id.tv_gift_tag)).setBackgroundResource(R.drawable.bg_chat_gift_tag);
                            return;
                        }
                    }
                    View tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                    ((TextView) tagView).setVisibility(View.VISIBLE);
                    tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                    ((TextView) tagView).setText("Event");
                    ((TextView) this.itemView.findViewById(R.id.tv_gift_tag)).setBackgroundResource(R.drawable.bg_chat_gift_tag);
                    return;
                }
                View tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                ((TextView) tagView).setVisibility(View.VISIBLE);
                tagView = this.itemView.findViewById(R.id.tv_gift_tag);
                ((TextView) tagView).setText("New");
                ((TextView) this.itemView.findViewById(R.id.tv_gift_tag)).setBackgroundResource(R.drawable.bg_chat_gift_tag);
                return;
            }
            View tagView = this.itemView.findViewById(R.id.tv_gift_tag);
            ((TextView) tagView).setVisibility(View.VISIBLE);
            tagView = this.itemView.findViewById(R.id.tv_gift_tag);
            ((TextView) tagView).setText("Hot");
            ((TextView) this.itemView.findViewById(R.id.tv_gift_tag)).setBackgroundResource(R.drawable.bg_chat_gift_tag_red);
        }

        /**
         * Shows the selection overlay on the chosen cell and hides it on all others, so recycled
         * cells drop an old selection.
         */
        public final void setSelected(boolean selected) {
            View view = this.itemView.findViewById(R.id.vw_select);
            view.setVisibility(selected ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets a bundled drawable for the free item instead of loading an image from GiftManager.
         */
        public final void showFreeIcon() {
            ((ImageView) this.itemView.findViewById(R.id.iv_gift)).setImageResource(R.drawable.ic_chat_gift_free);
        }

        public final void setLiveVisible(boolean visible) {
            TextView textView = (TextView) this.itemView.findViewById(R.id.tv_live);
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public final void setEventListener(EventFrameLayout.TouchEventListener touchEventListener) {
            ((EventFrameLayout) this.itemView.findViewById(R.id.efl_main)).setListen(touchEventListener);
        }

        public MyVieHolder(View view) {
            super(view);
        }
    }

    /**
     * Compared with each item's id during binding; it starts at 0, so until it is set, an item
     * with id 0 shows as selected.
     */
    public int selectedGiftId;

    /** A gift row's touch listener: EventFrameLayout reads the adapter and the row's position. */
    public static final class GiftItemListener implements EventFrameLayout.TouchEventListener {
        public final GiftAdapter adapter;
        /**
         * The index at bind time; it does not change if items move without a rebind.
         */
        public final int position;

        public GiftItemListener(GiftAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }

    public interface GiftListener {
    }

    public final GiftListener getListener() {
        return this.listener;
    }

    public final boolean getHidePriceInfo() {
        return this.hidePriceInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View root;
        int width;
        int height;
        if (AppConfig.INSTANCE.getValentineGiftConfig().isValentineGiftPanel()) {
            root = ChatUtils.inflateLayout(parent, R.layout.item_chat_gift_valentine, null);
        } else {
            root = ChatUtils.inflateLayout(parent, R.layout.item_chat_gift, null);
        }
        // A quarter of the screen width after a 10 dp gap. Example: on a 1080 px screen where 10
        // dp is 30 px, (1080 - 30) / 4 = 262.5, which truncates to 262; the cell then gets 261
        // after the minus one below.
        width = (int) ((DeviceInfo.utils.screenWidth(parent.getContext()) - DeviceInfo.utils.dipToPx(parent.getContext(), 10.0f)) / 4.0f);
        height = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 95.0f);
        RecyclerView.LayoutParams cellLayoutParams = new RecyclerView.LayoutParams(width - 1, height);
        root.setLayoutParams(cellLayoutParams);
        // The margins are written into the same params object already set on the view, which reads
        // it at layout time.
        cellLayoutParams.topMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 5.0f);
        cellLayoutParams.leftMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 1.0f);
        cellLayoutParams.rightMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 1.0f);
        cellLayoutParams.bottomMargin = ChatUtils.resolveDimen(parent, "parent.context", DeviceInfo.utils, 5.0f);
        return new MyVieHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyVieHolder) {
            // The free item skips the GiftManager lookups; -1 selects the free branch of bindPrice
            // and bindName and clears the line price.
            if (this.gifts.get(position).getId() == -1) {
                ((MyVieHolder) holder).showFreeIcon();
                ((MyVieHolder) holder).bindPrice(-1);
                ((MyVieHolder) holder).bindName(-1);
                ((MyVieHolder) holder).bindLinePrice(-1);
                ((MyVieHolder) holder).bindRemainder(-1);
            } else {
                ((MyVieHolder) holder).bindGiftImage(this.gifts.get(position).getId());
                ((MyVieHolder) holder).bindPrice((int) this.gifts.get(position).getPrice());
                ((MyVieHolder) holder).bindName(this.gifts.get(position).getId());
                ((MyVieHolder) holder).bindLinePrice((int) this.gifts.get(position).getLinePrice());
                ((MyVieHolder) holder).bindRemainder(this.gifts.get(position).getRemainder());
            }
            MyVieHolder myVieHolder = (MyVieHolder) holder;
            myVieHolder.setSelected(this.gifts.get(position).getId() == this.selectedGiftId);
            // The live badge needs effect type 1 and tag 0, a tag value that bindTag hides, so the
            // badge and a tag label never show together.
            boolean z = this.gifts.get(position).getEffectType() == 1 && this.gifts.get(position).getTag() == 0;
            myVieHolder.setLiveVisible(z);
            myVieHolder.bindTag(this.gifts.get(position).getTag());
            // Each bind installs a new listener holding this row's position.
            myVieHolder.setEventListener(new GiftItemListener(this, position));
        }
    }

    public final ArrayList<GiftVo> getGifts() {
        return this.gifts;
    }

    @Override
    public int getItemCount() {
        return this.gifts.size();
    }

    /**
     * Copies the items into the owned list and rebinds every row; this is also when earlier
     * hidePriceInfo or selectedGiftId changes become visible.
     */
    public final void replaceGifts(List<GiftVo> gift) {
        this.gifts.clear();
        this.gifts.addAll(gift);
        notifyDataSetChanged();
    }

    /**
     * Takes effect only on cells bound after this call.
     */
    public final void setHidePriceInfo(boolean hidePriceInfo) {
        this.hidePriceInfo = hidePriceInfo;
    }

    public final void setListener(GiftListener giftListener) {
        this.listener = giftListener;
    }

    /**
     * Does not notify, so the old and new selected cells keep their overlays until they are
     * rebound.
     */
    public final void setSelectedGiftId(int giftId) {
        this.selectedGiftId = giftId;
    }

    public final void setSource(ChatActivity.GiftSourceType giftSourceType) {
        // 来源类型不做保存
    }
}
