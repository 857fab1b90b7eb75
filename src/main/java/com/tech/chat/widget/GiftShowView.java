/*
 * Shows a received gift either as an animation or as a static image, with a styled price line.
 * showGift drives everything: it looks the gift up by id, builds the price text, picks the
 * animated or static path, and reads an alignment value from the gift's attached JSON to set the
 * scale type and text gravity. Only one of the image and animation views is visible at a time.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ui.MeetSvgaView;

import app.abtest.AppConfig;
import app.gift.send.GiftManager;
import app.chat.helper.ChatUtils;
import app.util.ext.CommonExtensionsKt;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import org.json.JSONObject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GiftShowView extends FrameLayout {
    public final ImageView img;
    public final MeetSvgaView anim;
    public final TextView tvPrice;

    /**
     * A null attribute set throws, so only XML inflation works; the three child views are looked
     * up once here and kept in final fields.
     */
    public GiftShowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (attributeSet != null) {
            LayoutInflater.from(context).inflate(R.layout.activity_chat_gift_tip2, this);
            View findViewById = findViewById(R.id.msv_show_gift_icon);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "findViewById<MeetSvgaVie\u2026(R.id.msv_show_gift_icon)");
            this.anim = (MeetSvgaView) findViewById;
            View findViewById2 = findViewById(R.id.iv_show_gift_icon);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "findViewById<ImageView>(R.id.iv_show_gift_icon)");
            this.img = (ImageView) findViewById2;
            View findViewById3 = findViewById(R.id.tv_show_gift_price);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "findViewById<TextView>(R.id.tv_show_gift_price)");
            this.tvPrice = (TextView) findViewById3;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "attributeSet");
            throw null;
        }
    }

    /**
     * Plays the gift's local animation file when one exists; a null path or a file missing on disk
     * falls back to the static image, so the gift still shows.
     */
    private final void setAnim(GiftVo giftVo) {
        GiftManager giftManager = GiftManager.INSTANCE;
        String localDynamicPath = giftManager.getLocalDynamicPath(giftVo);
        if (localDynamicPath == null || !new File(localDynamicPath).exists()) {
            setImage(giftVo);
            return;
        }
        this.img.setVisibility(View.GONE);
        this.anim.setVisibility(View.VISIBLE);
        this.anim.setLocalSrc(localDynamicPath);
    }

    /**
     * Shows the image view, hides the animation view, and loads the gift's effect into the image
     * asynchronously through a new target.
     */
    private final void setImage(GiftVo giftVo) {
        this.img.setVisibility(View.VISIBLE);
        this.anim.setVisibility(View.GONE);
        CommonExtensionsKt.getViewRequestManager(this).load(giftVo.getEffect()).into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                Drawable drawable = (Drawable) resource;
                if (drawable == null) {
                    Intrinsics.checkParameterIsNotNull(null, "resource");
                    throw null;
                }
                GiftShowView.this.getImg().setImageDrawable(drawable);
            }

            // Clears the image when the loader drops the resource, so the view does not keep a
            // drawable the loader may reuse.
            @Override
            public void onLoadCleared(Drawable placeholder) {
                GiftShowView.this.getImg().setImageDrawable(null);
            }
        });
    }

    /**
     * Both views get the same scale type, so it holds for whichever one is visible.
     */
    private final void setScaleType(ImageView.ScaleType scaleType) {
        this.img.setScaleType(scaleType);
        this.anim.setScaleType(scaleType);
    }

    /**
     * The price is count times the gift's exchange price, and when equaled is true it is also
     * scaled by the configured income factor. For example, 3 gifts at 10 with a factor of 0.5 give
     * 15.0.
     */
    public final void showGift(int count, int giftId, boolean hidePrice, boolean isFemale, boolean equaled) {
        int alignment;
        GiftVo giftOrDefault = GiftManager.INSTANCE.getGiftOrDefault(giftId);
        float exchangePrice = equaled ? AppConfig.INSTANCE.getUkChatConfig().getUkChatIncome() * (giftOrDefault.getExchangePrice() * count) : ((float) count) * giftOrDefault.getExchangePrice();
        if (isFemale) {
            Object[] objArr = {Float.valueOf(exchangePrice)};
            // With %.3f, 15.0 becomes "15.000"; this same string is then searched for in the
            // resource text to place the spans.
            String formatArgs = ChatUtils.formatArgs(objArr, objArr.length, "%.3f", "java.lang.String.format(format, *args)");
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.chat_gift_accept_tip_female, formatArgs));
            // The resource text must contain the formatted number, since a failed search gives -1,
            // which is out of range as a span start.
            int indexOf = StringsKt.indexOf(spannableString, formatArgs, 0, false);
            // The color and 24dip size spans cover only the formatted number, from indexOf across
            // its length.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD167")), indexOf, formatArgs.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(24, true), indexOf, formatArgs.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvPrice.setText(spannableString);
        } else {
            Object[] objArr2 = {Float.valueOf(exchangePrice)};
            // Two decimals here, so 15.0 shows as "15.00".
            String formatArgs2 = ChatUtils.formatArgs(objArr2, objArr2.length, "%.2f", "java.lang.String.format(format, *args)");
            SpannableString spannableString2 = new SpannableString(getContext().getString(R.string.chat_gift_accept_tip, formatArgs2));
            int indexOf2 = StringsKt.indexOf(spannableString2, formatArgs2, 0, false);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBF31")), indexOf2, formatArgs2.length() + indexOf2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(Color.parseColor("#FFBF31"), indexOf2, formatArgs2.length() + indexOf2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new AbsoluteSizeSpan(24, true), indexOf2, formatArgs2.length() + indexOf2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvPrice.setText(spannableString2);
        }
        // Effect type 1 takes the animation path, which can still fall back to the static image;
        // any other type goes straight to the image.
        if (giftOrDefault.getEffectType() == 1) {
            setAnim(giftOrDefault);
        } else {
            setImage(giftOrDefault);
        }
        // Missing attach info, JSON that fails to parse and a missing alignment key all end as
        // alignment 0.
        try {
            if (giftOrDefault.getAttachInfo() != null) {
                String attachInfo = giftOrDefault.getAttachInfo();
                if (attachInfo == null) {
                    attachInfo = "";
                }
                alignment = new JSONObject(attachInfo).getInt("alignment");
            } else {
                alignment = 0;
            }
        } catch (Exception unused) {
            alignment = 0;
        }
        // Values 0 to 3 each set a scale type and a price gravity; any other value changes
        // neither, so a reused view keeps what the previous gift set.
        if (alignment != 0) {
            if (alignment == 1) {
                setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.tvPrice.setGravity(81);
            } else if (alignment == 2) {
                setScaleType(ImageView.ScaleType.FIT_END);
                this.tvPrice.setGravity(49);
            } else if (alignment == 3) {
                setScaleType(ImageView.ScaleType.FIT_START);
                this.tvPrice.setGravity(81);
            }
        } else {
            setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.tvPrice.setGravity(81);
        }
        // Both branches set visibility, so a reused view shows the price again after it was
        // hidden.
        if (hidePrice) {
            this.tvPrice.setVisibility(View.GONE);
        } else {
            this.tvPrice.setVisibility(View.VISIBLE);
        }
    }

    public final MeetSvgaView getAnim() {
        return this.anim;
    }

    public final ImageView getImg() {
        return this.img;
    }

    public final TextView getTvPrice() {
        return this.tvPrice;
    }
}
