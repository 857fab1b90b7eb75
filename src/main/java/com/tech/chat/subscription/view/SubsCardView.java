/*
 * Base class for selectable cards on the subscription page. It holds the bound SubsViewBean and
 * leaves showing the data and the selection state to subclasses.
 */
package com.tech.chat.subscription.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import app.subscription2.SubsViewBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 订阅充值页中可被选中的item
 */
public abstract class SubsCardView extends CardView {
    private SubsViewBean data;

    public abstract void bindData(@NotNull SubsViewBean data);

    public abstract void setSelect(boolean selected);

    @Nullable
    public final SubsViewBean getData() {
        return this.data;
    }

    /**
     * Null is ignored and the previous data is kept. A non-null value is stored before bindData,
     * so subclasses can read it back through getData.
     */
    public final void setData(@Nullable SubsViewBean value) {
        if (value != null) {
            this.data = value;
        this.bindData(this.data);
        }
    }

    public SubsCardView(@NotNull Context context, @NotNull AttributeSet attrs) {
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
