/*
 * Shows text cut to roughly four lines' worth of width, ending in a clickable "More >" link when
 * the text is too long. The full string lives in textContent: setTextContext stores it and renders
 * it, and onSizeChanged renders it again because the cut point depends on the current width.
 * Tapping the link calls moreClickListener if one is set, then reports the click to the Sensors
 * analytics helper.
 */
package com.tech.chat.moment.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextClickMoreView extends TextView {
    /**
     * Holds the full untruncated text; it starts empty, so onSizeChanged always has a string to
     * render.
     */
    public String textContent;
    public Function0<Unit> moreClickListener;

    public final Function0<Unit> getMoreClick() {
        return this.moreClickListener;
    }

    public final void setMoreClick(Function0<Unit> function0) {
        this.moreClickListener = function0;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Truncates the stored text again against the new width.
        setTruncatedText(this.textContent);
    }

    public final void setTextContext(String text) {
        if (text != null) {
            this.textContent = text;
            setTruncatedText(this.textContent);
            return;
        }
        Intrinsics.checkParameterIsNotNull(null, "text");
        throw null;
    }

    public final void setTruncatedText(CharSequence charSequence) {
        // Clearing first removes the previous text and any appended "More >" span before the new
        // text is set.
        super.setText("");
        int width = getWidth();
        Paint paint = new Paint();
        paint.setTextSize(getTextSize());
        float measureText = paint.measureText(charSequence.toString());
        // The text is measured as one line with a new Paint carrying only the text size; if it is
        // narrower than four view widths, it is shown whole.
        if (measureText < width * 4) {
            super.setText(charSequence);
            return;
        }
        // Keeps a share of characters in proportion to 3.5 widths: 200 characters measuring 2000px
        // in a 400px view exceed 1600, so 200*400*3.5/2000 = 140 characters plus "... " remain.
        // Before layout the width is 0, so non-empty text reduces to "... " until onSizeChanged
        // runs.
        super.setText(charSequence.subSequence(0, (int) ((float) charSequence.length() * width * 3.5f / measureText)).toString() + "... ");
        SpannableString spannableString = new SpannableString("More >");
        spannableString.setSpan(new ClickableSpan() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (view == null) {
                    Intrinsics.checkParameterIsNotNull(null, "widget");
                    throw null;
                }
                Function0<Unit> moreClick = TextClickMoreView.this.getMoreClick();
                if (moreClick != null) {
                    Unit invoke = moreClick.invoke();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, 0, spannableString.length(), 33);
        append(spannableString);
        // The ClickableSpan only receives taps when LinkMovementMethod is set.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public TextClickMoreView(Context context) {
        // Mask 6 drops both the attributes and the style.
        this(context, null, 0, 6, null);
    }

    public TextClickMoreView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public TextClickMoreView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        this.textContent = "";
    }

    // Bits of mask select default values: 2 drops attributeSet, 4 resets defStyleAttr to 0.
    public TextClickMoreView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
