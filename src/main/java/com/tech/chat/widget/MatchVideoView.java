/*
 * Video view whose measured size follows only the space its parent offers, and not the dimensions
 * of the video.
 */
package com.tech.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatchVideoView extends VideoView {
    // Bits of mask mark the arguments that take their default values
    public MatchVideoView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 has both bits set, so attributeSet becomes null and defStyleAttr
        // becomes 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super's result is overwritten: getDefaultSize gives the spec size for exact and at-most
        // specs, and 0 for an unspecified one, so the video's aspect ratio is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultSize = VideoView.getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(defaultSize, VideoView.getDefaultSize(0, heightMeasureSpec));
    }

    public MatchVideoView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MatchVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MatchVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }
}
