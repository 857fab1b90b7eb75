/*
 * A frame layout that turns touches on one gift item into select, click and long-click calls to
 * the gift pager's action listener. Every event first goes to a GestureDetector, whose single tap
 * sets the pager adapter's mode to that gift, refreshes the adapter and calls onGiftSelected.
 * ACTION_DOWN posts a 500 ms runnable that calls onGiftLongClick, and UP, CANCEL or OUTSIDE
 * removes that runnable and calls onGiftClick. So a quick tap produces onGiftSelected and then
 * onGiftClick, and a press held past 500 ms produces onGiftLongClick and then onGiftClick when it
 * ends. Each path casts the listener to GiftAdapter.GiftItemListener and its adapter's listener to
 * GiftViewPaperAdapter.GiftPagerItemListener, and finds the gift by the item listener's position.
 */
package com.tech.chat.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.adapter.GiftAdapter;
import com.tech.chat.chat.adapter.GiftViewPaperAdapter;

import app.capture.LogFile;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventFrameLayout extends FrameLayout {
    public final GestureDetector gestureDetector;
    /**
     * Posted on ACTION_DOWN and removed on UP, CANCEL or OUTSIDE, so it only runs if the press is
     * still going after 500 ms.
     */
    public final Runnable longPressRunnable;
    public TouchEventListener listen;

    // Constructor used for Kotlin default arguments
    public EventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final TouchEventListener getListen() {
        return this.listen;
    }

    public final void setListen(TouchEventListener listen) {
        this.listen = listen;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event before the branches below, so on the UP of a tap,
        // onSingleTapUp runs before onGiftClick.
        this.gestureDetector.onTouchEvent(event);
        Integer action;
        if (event != null) action = event.getAction();
        else action = null;

        // Action values other than DOWN, UP, CANCEL and OUTSIDE, such as MOVE, reach only the
        // detector.
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action != null && action == MotionEvent.ACTION_OUTSIDE
                    || action != null && action == MotionEvent.ACTION_UP
                    || action != null && action == MotionEvent.ACTION_CANCEL) {
                this.removeCallbacks(this.longPressRunnable);
                TouchEventListener listener = this.listen;
                if (listener != null) {
                    GiftAdapter.GiftItemListener itemListener = (GiftAdapter.GiftItemListener) listener;
                    LogFile.Companion.log("eventView", "onClickUp");
                    GiftAdapter.GiftListener giftListener = itemListener.adapter.getListener();
                    if (giftListener != null) {
                        GiftVo gift = itemListener.adapter.getGifts().get(itemListener.position);
                        GiftViewPaperAdapter.GiftActionListener actionListener = ((GiftViewPaperAdapter.GiftPagerItemListener) giftListener).adapter.getListener();
                        if (actionListener != null) {
                            actionListener.onGiftClick(this, gift);
                        }
                    }
                }
            }
        } else {
            if (this.listen != null) {
                // The log needs a listener, but the runnable is posted either way and checks for a
                // listener itself when it runs.
                LogFile.Companion.log("eventView", "onClickDown");
            }
            // Treat a press held for 500ms as a long press
            this.postDelayed(this.longPressRunnable, 500L);
        }

        // Always consumes the event. A view that declines ACTION_DOWN receives none of the
        // gesture's later events, so the UP handling depends on this.
        return true;
    }

    public EventFrameLayout(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public EventFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public EventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                TouchEventListener listen = EventFrameLayout.this.getListen();
                if (listen != null) {
                    EventFrameLayout layout = EventFrameLayout.this;
                    GiftAdapter.GiftItemListener itemListener = (GiftAdapter.GiftItemListener) listen;
                    LogFile.Companion.log("eventView", "onClick");
                    GiftAdapter.GiftListener giftListener = itemListener.adapter.getListener();
                    if (giftListener != null) {
                        GiftVo gift = itemListener.adapter.getGifts().get(itemListener.position);
                        GiftViewPaperAdapter.GiftPagerItemListener pagerListener = (GiftViewPaperAdapter.GiftPagerItemListener) giftListener;
                        // The tapped gift's id goes to setMode, and the whole pager adapter is
                        // refreshed before onGiftSelected is called.
                        pagerListener.adapter.setMode(gift.getId());
                        pagerListener.adapter.notifyDataSetChanged();
                        GiftViewPaperAdapter.GiftActionListener actionListener = pagerListener.adapter.getListener();
                        if (actionListener != null) {
                            actionListener.onGiftSelected(gift);
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(layout);
                }

                return super.onSingleTapUp(event);
            }
        });
        this.longPressRunnable = new Runnable() {
            @Override
            public final void run() {
                TouchEventListener listen = EventFrameLayout.this.getListen();
                if (listen != null) {
                    EventFrameLayout layout = EventFrameLayout.this;
                    GiftAdapter.GiftItemListener itemListener = (GiftAdapter.GiftItemListener) listen;
                    LogFile.Companion.log("eventView", "onClickDownDelay");
                    GiftAdapter.GiftListener giftListener = itemListener.adapter.getListener();
                    if (giftListener != null) {
                        GiftVo gift = itemListener.adapter.getGifts().get(itemListener.position);
                        GiftViewPaperAdapter.GiftActionListener actionListener = ((GiftViewPaperAdapter.GiftPagerItemListener) giftListener).adapter.getListener();
                        if (actionListener != null) {
                            actionListener.onGiftLongClick(layout, gift);
                        }
                    }
                }

            }
        };
    }

    /**
     * Has no methods; every touch path casts it to GiftAdapter.GiftItemListener.
     */
    public interface TouchEventListener {
    }
}
