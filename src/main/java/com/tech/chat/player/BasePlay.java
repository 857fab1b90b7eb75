/*
 * Abstract FrameLayout base for player views that also implement PlayerControl; it keeps one
 * integer play status that MeeteControl reads to choose the next action on a tap.
 */
package com.tech.chat.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.player.PlayerControl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePlay extends FrameLayout implements PlayerControl {

    // 1 = idle, 2 = playing, 3 = paused
    public int status = 1;

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int i) {
        status = i;
    }

    public BasePlay(Context context) {
        this(context, null, 0, 6, null);
    }

    public BasePlay(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Follows Kotlin's default-argument convention: bit 2 of mask drops attributeSet to null and
     * bit 4 drops defStyleAttr to 0. For example, the one-argument constructor passes 6, so both
     * become defaults, and the two-argument constructor passes 4, so only defStyleAttr becomes 0.
     */
    public /* synthetic */ BasePlay(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A null context throws from the Kotlin null check.
     */
    public BasePlay(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
    }
}
