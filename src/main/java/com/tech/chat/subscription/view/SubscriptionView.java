/*
 * Shows one subscription plan as a selectable card. onFinishInflate inflates the subscription_view
 * layout into this view, caches its six text views and applies the unselected look. bindData
 * copies the price, period label, month count, remark, weekly price and savings text from a
 * SubsViewBean. setSelect switches the border drawable, the remark's visibility, the text opacity
 * and the elevation. The text view fields are set only in onFinishInflate, so calling bindData or
 * setSelect before it throws an uninitialized-property exception. setSelect uses getData() from
 * the parent card to decide whether the remark may be shown.
 */
package com.tech.chat.subscription.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;

import app.subscription2.SubsViewBean;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionView extends SubsCardView {

    /**
     * Each of these is null until onFinishInflate runs, and each method below throws as soon as it
     * reaches one that is still null.
     */
    public TextView textExtra;
    public TextView textNumber;
    public TextView textPeriod;
    public TextView weekPrice;
    public TextView saveView;
    public TextView textPrice;

    public SubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both arguments must be non-null, but these checks run only after the parent constructor
        // has already received them.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkParameterIsNotNull(attrs, "attrs");
            throw null;
        }
    }

    @Override
    public void bindData(SubsViewBean bean) {
        if (bean == null) {
            Intrinsics.checkParameterIsNotNull(bean, "bean");
            throw null;
        }

        // Views are filled in a fixed order: price, period, number, extra, week price, save. A
        // failure partway through leaves the views set before it already changed.
        TextView textView = this.textPrice;
        if (textView != null) {
            textView.setText(bean.price);
            TextView textView2 = this.textPeriod;
            if (textView2 != null) {
                String str;
                // The period maps 0 to Week, 1 to Month and 2 to Months. Any other value throws
                // after the price text has already been set.
                int ordinal = bean.period;
                if (ordinal == 0) {
                    str = "Week";
                } else if (ordinal == 1) {
                    str = "Month";
                } else if (ordinal == 2) {
                    str = "Months";
                } else {
                    throw new RuntimeException("unknown subscription period");
                }
                textView2.setText(str);
                TextView textView3 = this.textNumber;
                if (textView3 != null) {
                    String str2;
                    // This pairs with the label above: periods 0 and 1 show 1 and period 2 shows
                    // 12. For example, period 2 reads as "12 Months".
                    int ordinal2 = bean.period;
                    if (ordinal2 == 0 || ordinal2 == 1) {
                        str2 = "1";
                    } else if (ordinal2 == 2) {
                        str2 = "12";
                    } else {
                        throw new RuntimeException("unknown subscription period");
                    }
                    textView3.setText(str2);
                    TextView textView4 = this.textExtra;
                    if (textView4 != null) {
                        textView4.setText(bean.remark);
                        TextView textView5 = this.weekPrice;
                        if (textView5 != null) {
                            textView5.setText(bean.priceOfWeek);
                            TextView textView6 = this.saveView;
                            if (textView6 != null) {
                                textView6.setText(bean.textOfSave);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("saveView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("weekPrice");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textExtra");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("textNumber");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textPeriod");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("textPrice");
            throw null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflating with this view as the parent attaches the layout's views as its children and
        // returns this view, so root is this card and the lookups below search those new children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.subscription_view, this);
        View findViewById = root.findViewById(R.id.text_extra);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "root.findViewById(R.id.text_extra)");
        this.textExtra = (TextView) findViewById;
        View findViewById2 = root.findViewById(R.id.text_number);
        Intrinsics.checkExpressionValueIsNotNull(findViewById2, "root.findViewById(R.id.text_number)");
        this.textNumber = (TextView) findViewById2;
        View findViewById3 = root.findViewById(R.id.text_period);
        Intrinsics.checkExpressionValueIsNotNull(findViewById3, "root.findViewById(R.id.text_period)");
        this.textPeriod = (TextView) findViewById3;
        View findViewById4 = root.findViewById(R.id.text_save);
        Intrinsics.checkExpressionValueIsNotNull(findViewById4, "root.findViewById(R.id.text_save)");
        this.saveView = (TextView) findViewById4;
        View findViewById5 = root.findViewById(R.id.week_price);
        Intrinsics.checkExpressionValueIsNotNull(findViewById5, "root.findViewById(R.id.week_price)");
        this.weekPrice = (TextView) findViewById5;
        View findViewById6 = root.findViewById(R.id.text_price);
        Intrinsics.checkExpressionValueIsNotNull(findViewById6, "root.findViewById(R.id.text_price)");
        this.textPrice = (TextView) findViewById6;
        // Applies the unselected look only after all six views are cached, because setSelect reads
        // four of them.
        setSelect(false);
    }

    @Override
    public void setSelect(boolean select) {
        boolean hasExtra = false;
        Drawable drawable = null;
        // A selected card gets the highlighted border drawable. An unselected card passes null,
        // which removes any background.
        if (select) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            Resources resources = context.getResources();
            drawable = resources.getDrawable(R.drawable.subs_text_border_selected);
        }
        setBackground(drawable);

        // hasExtra stays false when no bean has been bound yet, so a selected card hides the
        // remark until data exists. getData() is read a second time and null-checked again.
        if (getData() != null) {
            SubsViewBean data = getData();
            if (data != null) {
                hasExtra = !TextUtils.isEmpty(data.remark);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }

        TextView textView = this.textExtra;
        if (textView != null) {
            // Hidden extra text keeps its space in the layout
            int i = 4;
            // Only a selected card with a non-empty remark uses 0 (VISIBLE). For example, a
            // selected card with an empty remark keeps 4 (INVISIBLE).
            if (select && hasExtra) {
                i = 0;
            }
            textView.setVisibility(i);
            // Unselected number, period and price text is dimmed to 60% opacity, while selected
            // text is fully opaque. The remark changes only its visibility, not its opacity.
            float f = 0.6f;
            if (select) {
                f = 1.0f;
            }
            TextView textView2 = this.textNumber;
            if (textView2 != null) {
                textView2.setAlpha(f);
                TextView textView3 = this.textPeriod;
                if (textView3 != null) {
                    textView3.setAlpha(f);
                    TextView textView4 = this.textPrice;
                    if (textView4 != null) {
                        textView4.setAlpha(f);
                        // Elevation is set only on API 21 and above; on older versions the card
                        // never gets a shadow. Selected cards are raised by the dp_3 dimension and
                        // unselected ones drop back to zero.
                        if (Build.VERSION.SDK_INT >= 21) {
                            setElevation(select ? getResources().getDimension(R.dimen.dp_3) : 0.0f);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("textPrice");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("textPeriod");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("textNumber");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("textExtra");
        throw null;
    }
}
