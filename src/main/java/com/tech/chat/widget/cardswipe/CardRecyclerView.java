/*
 * RecyclerView that remembers the canvas of its latest onDraw so other code can read it through
 * getCanvas.
 */
package com.tech.chat.widget.cardswipe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class CardRecyclerView extends RecyclerView {
    // canvas passed to the most recent onDraw call
    public Canvas lastCanvas;

    /**
     * Returns null until the first onDraw, and afterwards the canvas from the most recent draw
     * pass.
     */
    public final Canvas getCanvas() {
        return lastCanvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The canvas is stored before super.onDraw, so the reference is already current while the
        // superclass draws.
        lastCanvas = canvas;
        super.onDraw(canvas);
    }

    public CardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRecyclerView(Context context) {
        this(context, (AttributeSet) null, 0);
    }
}
