/*
 * CardView whose height is its measured width times a ratio read from XML, with both sizes passed
 * to the card as exact values.
 */
package com.tech.chat.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.tech.chat.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SquareCardView extends CardView {
    /**
     * Read from the first SquareCardView styleable attribute. It stays 0 when no attributes are
     * given or the attribute is absent, which makes the height 0.
     */
    public float aspectRatio;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ms = widthMeasureSpec;
        int hs = heightMeasureSpec;
        // getDefaultSize returns the spec size, except under UNSPECIFIED, where it falls back to
        // the 0 passed in.
        int wd = View.getDefaultSize(0, ms);
        int hd = View.getDefaultSize(0, hs);
        this.setMeasuredDimension(wd, hd);
        wd = this.getMeasuredWidth();
        int hd2 = (int)(wd * this.aspectRatio);
        // 1073741824 is MeasureSpec.EXACTLY, so the card is forced to the computed size. For
        // example, width 400 and ratio 1.5 give height 600, and the int cast drops any fraction.
        ms = MeasureSpec.makeMeasureSpec(wd, 1073741824);
        hs = MeasureSpec.makeMeasureSpec(hd2, 1073741824);
        super.onMeasure(ms, hs);
    }

    public SquareCardView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        TypedArray typedArray;
        if (attr != null) {
            typedArray = context.obtainStyledAttributes(attr, R.styleable.SquareCardView);
            this.aspectRatio = typedArray.getFloat(0, 0.0F);
            typedArray.recycle();
        }

    }

    public SquareCardView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SquareCardView(Context context, AttributeSet attr) {
        this(context, attr, 0, 4, null);
    }

    public SquareCardView(Context context) {
        this(context, null, 0, 6, null);
    }
}
