/*
 * Renders one subscription option as a card with a price, a struck-through original price, a plan
 * length and an optional remark, plus a selected look. onFinishInflate inflates its own layout
 * into the card, caches the five text views and applies the unselected look. bindData fills those
 * views from a SubsViewBean, and setSelect switches the border, remark visibility, emphasis and
 * elevation. The views must exist before bindData runs, so setData is usable only after inflation.
 */
package com.tech.chat.subscription.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import app.subscription2.SubsViewBean;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SubsChristmasView extends SubsCardView {
    public TextView textExtra;
    public TextView textNumber;
    public TextView textPeriod;
    public TextView originalPriceView;
    public TextView realPriceView;

    /**
     * Each view reference is checked before use and throws if onFinishInflate has not cached it
     * yet.
     */
    public void bindData(@NotNull SubsViewBean bean) {
        if (bean == null) {
            throw new NullPointerException("bean");
        } else {
            TextView that = this.realPriceView;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realPriceView");
            }

            that.setText((CharSequence)bean.price);
            that = this.originalPriceView;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originalPriceView");
            }

            that.setText((CharSequence)bean.originalPrice);
            that = this.originalPriceView;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("originalPriceView");
            }

            TextPaint paint = that.getPaint();
            Intrinsics.checkExpressionValueIsNotNull(paint, "originalPriceView.paint");
            // 17 combines the paint flags STRIKE_THRU_TEXT_FLAG (16) and ANTI_ALIAS_FLAG (1), so
            // the original price is drawn crossed out.
            paint.setFlags(17);
            that = this.textPeriod;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textPeriod");
            }

            int period = bean.period;
            String text;
            // Periods 0, 1 and 2 read as 1 Week, 1 Month and 12 Months across the number and
            // period views; any other value throws after both prices have already been set.
            switch (period) {
                case 0:
                    text = "Week";
                    break;
                case 1:
                    text = "Month";
                    break;
                case 2:
                    text = "Months";
                    break;
                default:
                    throw new RuntimeException("unknown subscription period");
            }

            that.setText((CharSequence)text);
            that = this.textNumber;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textNumber");
            }

            String number;
            switch (bean.period) {
                case 0:
                case 1:
                    number = "1";
                    break;
                case 2:
                    number = "12";
                    break;
                default:
                    throw new RuntimeException("unknown subscription period");
            }

            that.setText((CharSequence)number);
            that = this.textExtra;
            if (that == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textExtra");
            }

            // The remark is set even when it is empty; setSelect decides whether it shows.
            that.setText((CharSequence)bean.remark);
        }
    }


    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this card as parent attaches the layout directly to it, so the ids are
        // looked up inside the card.
        View root = LayoutInflater.from(getContext())
                .inflate(R.layout.subs_christmas_view, this);
        View view = root.findViewById(R.id.text_extra);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.text_extra)");
        this.textExtra = (TextView)view;
        view = root.findViewById(R.id.text_number);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.text_number)");
        this.textNumber = (TextView)view;
        view = root.findViewById(R.id.text_period);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.text_period)");
        this.textPeriod = (TextView)view;
        view = root.findViewById(R.id.original_price);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.original_price)");
        this.originalPriceView = (TextView)view;
        view = root.findViewById(R.id.real_price);
        Intrinsics.checkExpressionValueIsNotNull(view, "root.findViewById(R.id.real_price)");
        this.realPriceView = (TextView)view;
        // Starts unselected; if no data is bound yet, the remark stays hidden.
        this.setSelect(false);
    }

    public void setSelect(boolean select) {
        Drawable drawable = null;
        // Unselected cards get no background at all, since drawable stays null.
        if (select) {
            Context context = this.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            drawable = context.getResources().getDrawable(R.drawable.subs_christmas_border_selected);
        }

        // hasExtra becomes true only when data is bound and its remark is non-empty.
        boolean hasExtra = false;
        this.setBackground(drawable);
        if (this.getData() != null) {
            SubsViewBean data = this.getData();
            if (data == null) {
                Intrinsics.throwNpe();
            }

            CharSequence remark = (CharSequence)data.remark;

            if (!TextUtils.isEmpty(remark)) {
                hasExtra = true;
            }
        }

        TextView extraView = this.textExtra;
        if (extraView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textExtra");
        }

        // 0 is VISIBLE and 4 is INVISIBLE, so a hidden remark still keeps its space and the card
        // does not change size between states.
        byte visibility;
        if (select) {
            if (hasExtra) {
                visibility = 0;
            } else {
                visibility = 4;
            }
        } else {
            visibility = 4;
        }

        extraView.setVisibility(visibility);
        // Selected cards show the number and period at full opacity in bold; unselected ones use
        // 0.8 opacity and the default typeface.
        float alpha;
        if (select) {
            alpha = 1.0F;
        } else {
            alpha = 0.8F;
        }

        Object typeface;
        if (select) {
            typeface = Typeface.DEFAULT_BOLD;
        } else {
            typeface = Typeface.DEFAULT;
        }

        TextView textView = this.textNumber;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textNumber");
        }

        textView.setAlpha(alpha);
        textView = this.textPeriod;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPeriod");
        }

        textView.setAlpha(alpha);
        textView = this.textNumber;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textNumber");
        }

        textView.setTypeface((Typeface)typeface);
        textView = this.textPeriod;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textPeriod");
        }

        textView.setTypeface((Typeface)typeface);
        // setElevation exists only from API 21, so older devices get just the border change. On
        // newer devices, selected cards rise by the dp_3 dimension and the others sit flat.
        if (Build.VERSION.SDK_INT >= 21) {
            float elevation = 0.0F;
            if (select) {
                elevation = this.getResources().getDimension(R.dimen.dp_3);
            }

            this.setElevation(elevation);
        }

    }

    public SubsChristmasView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(requireContext(context), requireAttrs(attrs));
    }

    private static Context requireContext(@NotNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        } else {
            return context;
        }
    }

    private static AttributeSet requireAttrs(@NotNull AttributeSet attrs) {
        if (attrs == null) {
            throw new NullPointerException("attrs");
        } else {
            return attrs;
        }
    }
}
