/*
 * FrameLayout that holds a Listener reference, set and read through its accessors, and otherwise
 * behaves as a plain FrameLayout.
 */
package com.tech.chat.widget.cardswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class CardTouchViewGroup extends FrameLayout {
    public CardTouchViewGroup.Listener listener;

    public final CardTouchViewGroup.Listener getListener() {
        return listener;
    }

    public final void setListener(CardTouchViewGroup.Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
    }

    public CardTouchViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * The shorter constructors pass null attributes and a zero default style to the three-argument
     * constructor.
     */
    public CardTouchViewGroup(Context context) {
        this(context, null, 0);
    }

    public CardTouchViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
