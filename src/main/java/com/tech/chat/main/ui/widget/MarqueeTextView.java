/*
 * Single-line TextView that scrolls overflowing text as a repeating marquee; every constructor
 * leads to the three-argument one, which sets the marquee options.
 */
package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MarqueeTextView extends TextView {
    /**
     * Reporting focus at all times keeps the marquee running even when the view never holds real
     * focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public MarqueeTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setSingleLine();
        this.setHorizontallyScrolling(true);
    }

    public MarqueeTextView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attr with null and bit 4 replaces defStyleAttr with 0. The
        // two-argument constructor passes 4 and the one-argument constructor passes 6.
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MarqueeTextView(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public MarqueeTextView(Context context) {
        this(context, null, 0, 6, null);
    }
}
