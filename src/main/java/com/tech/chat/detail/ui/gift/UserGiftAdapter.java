/*
 * Binds one gift per grid cell: its picture, its name and a count text. Counts below 10000 go
 * through ChatUtils.concatStringInt with an "x " prefix. Larger counts are divided by 1000,
 * rounded half up to one decimal and given a "k" suffix.
 */
package com.tech.chat.detail.ui.gift;

import android.content.Context;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftDto;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.chat.helper.ChatUtils;
import app.chat.listener.ChatUtilsKt;

import java.math.BigDecimal;
import java.math.MathContext;

import kotlin.jvm.internal.Intrinsics;

public final class UserGiftAdapter extends BaseAdapter {
    public UserGiftAdapter(Context context) {
        super(context, R.layout.item_user_gift, null, null, null, 28);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object obj, int position) {
        // Each item is cast to GiftDto, so the data list must hold only GiftDto objects; anything
        // else fails with a ClassCastException.
        bindGift(commonViewHolder, (GiftDto) obj);
    }

    public void bindGift(CommonViewHolder commonViewHolder, GiftDto giftDto) {
        String str;
        // A null holder or bean ends the call with an exception before anything is bound.
        if (commonViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        }
        if (giftDto == null) {
            Intrinsics.checkParameterIsNotNull(null, "bean");
            throw null;
        }
        ChatUtilsKt.loadImage$default((ImageView) commonViewHolder.getView(R.id.civ_gift_pic), giftDto.getGiftImage(), null, false, 6);
        commonViewHolder.setText(R.id.tv_gift_name, giftDto.getGiftName());
        int giftAmount = giftDto.getGiftAmount();
        if (giftAmount < 10000) {
            str = ChatUtils.concatStringInt("x ", giftAmount);
        } else {
            double d = giftAmount;
            Double.isNaN(d);
            Double.isNaN(d);
            // movePointLeft(3) divides by 1000 and setScale(1, 4) rounds half up to one decimal:
            // 12345 becomes 12.345 and then 12.3, shown as "x 12.3k"; 10000 shows as "x 10.0k".
            BigDecimal scale = BigDecimal.valueOf(giftAmount).movePointLeft(3).setScale(1, 4);
            Intrinsics.checkExpressionValueIsNotNull((Object) scale, "temp.setScale(1, BigDecimal.ROUND_HALF_UP)");
            str = "x " + scale + "k";
        }
        commonViewHolder.setText(R.id.tv_gift_count, str);
    }
}
