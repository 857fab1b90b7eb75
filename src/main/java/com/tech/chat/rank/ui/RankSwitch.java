/*
 * A custom FrameLayout that inflates layout_rank_switch into itself; its constructors follow the
 * Kotlin default-argument pattern.
 */
package com.tech.chat.rank.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nearby.chat.social.online.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RankSwitch extends FrameLayout {
    public RankSwitch(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(context, R.layout.layout_rank_switch, this);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0. For
     * example, the one-argument constructor passes mask 6, which defaults both.
     */
    public RankSwitch(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RankSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public RankSwitch(Context context) {
        this(context, null, 0, 6, null);
    }
}
