/*
 * A RecyclerView that reports single taps anywhere on it to the listener given through
 * setOnClickListener. Every touch is fed to a GestureDetector before the normal RecyclerView
 * handling, and a completed single tap calls the stored listener with this view.
 */
package com.tech.chat.agore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持点击事件的列表
 */
public final class ClickRecyclerView extends RecyclerView {

    public final GestureDetector gestureDetector;

    public ClickRecyclerView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ClickRecyclerView(@NonNull Context context,AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    public ClickRecyclerView(@NonNull Context context, AttributeSet attributeSet, int definStyleAttr) {
        super(context, attributeSet, definStyleAttr);
        gestureDetector = new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(clickListener!=null){
                    clickListener.onClick(ClickRecyclerView.this);
                }
                // Returning false leaves the tap unconsumed by the detector; onTouchEvent ignores
                // the detector's result anyway.
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector only observes; super still receives every event, so scrolling and item
        // touch handling work as before.
        return super.onTouchEvent(event);
    }

    /**
     * 点击事件
     */
    public OnClickListener clickListener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // The listener is also kept here because the gesture callback calls it directly instead of
        // relying on the base class's click handling.
        this.clickListener = l;
    }
}
