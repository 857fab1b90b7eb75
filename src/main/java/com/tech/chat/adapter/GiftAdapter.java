/*
 * Binds GiftVo items into gift cells and keeps one highlighted position in selectedIndex. The
 * starting highlight comes from the user's prefersFirstGift flag: 0 when it is true, 1 otherwise.
 * refreshSelectedIndex applies that same rule again later. convert compares selectedIndex with
 * each row's position, so a new index only shows once rows are bound again.
 */
package com.tech.chat.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import core.app.base.image.ImageLoader;
import core.app.base.manager.UserManager;

public final class GiftAdapter extends BaseAdapter<GiftVo> {
    /**
     * Adapter position of the highlighted gift. setSelectedIndex accepts any int, and a value that
     * matches no position highlights no row.
     */
    public int selectedIndex;

    public GiftAdapter(Context context) {
        super(context, R.layout.item_gift, null, null, null, 28);

        this.selectedIndex = UserManager.Companion.getInstance().prefersFirstGift() ? 0 : 1;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void refreshSelectedIndex() {
        this.selectedIndex = UserManager.Companion.getInstance().prefersFirstGift() ? 0 : 1;
    }

    /**
     * Only stores the index. Nothing here asks the list to redraw, so the caller must trigger a
     * rebind before the highlight moves.
     */
    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override // com.tech.mvpframework.adapter.BaseAdapter
    public void convert(CommonViewHolder commonViewHolder, GiftVo giftVo, int position) {
        RelativeLayout relativeLayout = (RelativeLayout) commonViewHolder.getView(R.id.rl_gift_bg);
        CardView cardView = (CardView) commonViewHolder.getView(R.id.card_gift);
        ImageLoader.Companion.loadImage$default(ImageLoader.Companion, getContext(), giftVo.getImage(), (ImageView) commonViewHolder.getView(R.id.iv_gift), null, 0, 0, false, false, 248);
        commonViewHolder.setText(R.id.tv_gift_name, giftVo.getName());
        commonViewHolder.setText(R.id.tv_coins, String.valueOf((int) giftVo.getPrice()));
        // The live badge is VISIBLE (0) only when effectType is 1, and GONE (8) for every other
        // value.
        commonViewHolder.setVisibility(R.id.tv_live, giftVo.getEffectType() == 1 ? 0 : 8);
        // Both branches set the background, the scale and the elevation because holders are
        // recycled. Without the else branch, a row bound once as selected would keep its 1.05
        // scale and raised card after the highlight moves.
        if (this.selectedIndex == position) {
            relativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pop_gift_select));
            commonViewHolder.getItemView().setScaleX(1.05f);
            commonViewHolder.getItemView().setScaleY(1.05f);
            cardView.setCardElevation(getContext().getResources().getDimension(R.dimen.dp_4));
        } else {
            relativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pop_gift));
            commonViewHolder.getItemView().setScaleX(1.0f);
            commonViewHolder.getItemView().setScaleY(1.0f);
            cardView.setCardElevation(getContext().getResources().getDimension(R.dimen.dp_0));
        }
        // iv_vip_gift follows the same VISIBLE/GONE rule, shown only when payType is 3.
        commonViewHolder.setVisibility(R.id.iv_vip_gift, giftVo.getPayType() == 3 ? 0 : 8);
    }
}
