/*
 * Binds gift items: each row shows the gift image, name, price in whole coins, a live tag and a
 * VIP tag, and the row whose position equals selectedPosition is drawn larger with a highlighted
 * background and a raised card. The starting selection depends on the current user's VIP status.
 * Callers move it with setSelectedPosition or restore the default with resetSelectedPosition, and
 * neither call redraws rows, so the owner has to rebind them.
 */
package com.tech.chat.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.image.scan.ImageLoader;
import app.wallet.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class GiftAdapter extends BaseAdapter<GiftVo> {

    // Non-VIP users start with the second gift selected
    public int selectedPosition;

    public GiftAdapter(Context context) {
        super(context, R.layout.item_gift, null, null, null, 28);
        // A null context throws right after the base class has been built.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // VIP users start on position 0 instead.
        selectedPosition = !UserInfo.companion.getInstance().isVipUser() ? 1 : 0;
    }

    @Override
    public void convert(CommonViewHolder holder, GiftVo bean, int position) {
        if (holder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        } else if (bean == null) {
            Intrinsics.checkParameterIsNotNull(null, "bean");
            throw null;
        } else {
            RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rl_gift_bg);
            CardView cardGift = (CardView) holder.getView(R.id.card_gift);

            ImageLoader.Companion companion = ImageLoader.Companion;
            Context context = getContext();
            String image = bean.getImage();
            ImageView imageView = (ImageView) holder.getView(R.id.iv_gift);
            ImageLoader.Companion.loadImage$default(companion, context, image, imageView, null, 0, 0, false, false, 248);

            holder.setText(R.id.tv_gift_name, bean.getName());
            // The price is cast to int before it is shown, so a fractional price such as 12.9
            // shows as 12.
            holder.setText(R.id.tv_coins, String.valueOf((int) bean.getPrice()));

            // The live tag shows only when effectType is 1.
            holder.setVisibility(R.id.tv_live, bean.getEffectType() == 1 ? View.VISIBLE : View.GONE);

            // The selected row gets bg_pop_gift_select, a scale of 1.05 on both axes and dp_4
            // elevation. Every other row is reset to scale 1, bg_pop_gift and dp_0, so a recycled
            // view does not keep the highlight.
            if (selectedPosition == position) {
                relativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pop_gift_select));
                holder.getItemView().setScaleX(1.05f);
                holder.getItemView().setScaleY(1.05f);
                cardGift.setCardElevation(getContext().getResources().getDimension(R.dimen.dp_4));
            } else {
                relativeLayout.setBackground(getContext().getResources().getDrawable(R.drawable.bg_pop_gift));
                holder.getItemView().setScaleX(1.f);
                holder.getItemView().setScaleY(1.f);
                cardGift.setCardElevation(getContext().getResources().getDimension(R.dimen.dp_0));
            }
            // 8 and 0 are View.GONE and View.VISIBLE, so the VIP gift mark appears only for
            // payType 3.
            holder.setVisibility(R.id.iv_vip_gift, bean.getPayType() !=3 ? 8 : 0);
        }
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Stores the index only, and the old and new selected rows keep their look until they are
     * rebound.
     */
    public final void setSelectedPosition(int i) {
        selectedPosition = i;
    }

    /**
     * Reads VIP status again, so a user who has become VIP since construction goes back to
     * position 0.
     */
    public final void resetSelectedPosition() {
        selectedPosition = !UserInfo.companion.getInstance().isVipUser() ? 1 : 0;
    }
}
