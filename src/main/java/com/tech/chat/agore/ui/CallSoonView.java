/*
 * Shows a tip followed by one to three dots that cycle once per second while a call connects.
 * startTicker launches a TipTicker background thread that calls tickDots every second, and
 * tickDots posts the text change to the view's UI thread, which is the only place dotCount
 * changes. stopTicker ends the current thread and drops it, and startTicker does the same to any
 * running ticker first, so a restart replaces the ticker rather than adding a second one.
 */
package com.tech.chat.agore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 提示接通中
 */
public final class CallSoonView extends TextView {

    // 提示语
    public String tip = "Waiting for response";

    // 当前点的个数
    public int dotCount;

    // 时间定时器
    public TipTicker ticker;

    public CallSoonView(Context context) {
        this(context, null, 0);
    }

    public CallSoonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallSoonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final String getTip() {
        return tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void startTicker() {
        TipTicker current = ticker;
        // Interrupting wakes the old thread from its sleep and setting stopped keeps it from
        // ticking again, so two threads do not end up updating the text at once.
        if (current != null) {
            current.interrupt();
            current.stopped = true;
        }
        ticker = new TipTicker();
        ticker.start();
    }

    public final void stopTicker() {
        TipTicker current = ticker;
        if (current != null) {
            current.interrupt();
            current.stopped = true;
        }
        // Clearing the field lets a later startTicker begin fresh; the text keeps whatever dotted
        // value it last showed.
        ticker = null;
    }

    // 计时器
    public final class TipTicker extends Thread {
        public boolean stopped;

        @Override
        public void run() {
            // The first tick happens at once, before any sleep; an interrupt during sleep sets
            // stopped, so the loop ends after the current pass.
            do {
                if (!stopped) {
                    tickDots();
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    stopped = true;
                }
            } while (!stopped);
        }
    }

    // 增加计时
    public final void tickDots() {
        post(new Runnable() {
            @Override
            public final void run() {
                // dotCount starts at 0, so the texts go two dots, three dots, one dot, two dots
                // and so on: at 2 it becomes 3, and 3 % 3 = 0 picks the one-dot text.
                dotCount += 1;
                // 模3
                dotCount %= 3;
                switch (dotCount) {
                    case 0:
                        setText(getTip() + " ·");
                        break;
                    case 1:
                        setText(getTip() + " ··");
                        break;
                    case 2:
                        setText(getTip() + " ···");
                        break;
                }
            }
        });
    }
}
