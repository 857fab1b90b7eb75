/*
 * Shows a countdown as two-digit hours, minutes and seconds and signals when it reaches zero.
 * startCountdown replaces any running java.util.Timer with a new one that ticks every second,
 * starting at once. Each tick reads remainingMillis and posts the text update to the view's
 * thread, then either subtracts a second or cancels itself and calls the listener. The three text
 * views are found in onFinishInflate; ticks before that update nothing.
 */
package com.tech.chat.subscription.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nearby.chat.social.online.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Timer;
import java.util.TimerTask;

public final class CountdownView extends ConstraintLayout {
    public CountdownView.CountdownListener listener;
    /**
     * Written by startCountdown and decremented on the Timer's own thread.
     */
    public long remainingMillis;
    public Timer timer;
    public TextView hourView;
    public TextView minuteView;
    public TextView secondView;

    public final String formatTwoDigits(long value) {
        // Pads single digits: 7 gives "07", while 12 and 123 are returned unchanged.
        return value < 10L ? '0' + String.valueOf(value) : String.valueOf(value);
    }

    public final void startCountdown(long ms) {
        this.remainingMillis = ms;
        // Cancelling first leaves only one timer ticking. A new Timer is needed because a
        // cancelled one cannot take further tasks.
        Timer oldTimer = this.timer;
        if (oldTimer != null) {
            oldTimer.cancel();
        }

        this.timer = new Timer();
        Timer newTimer = this.timer;
        if (newTimer != null) {
            newTimer.schedule(new TimerTask() {
                public void run() {
                    // Captured before posting because remainingMillis changes right after this
                    // runnable is queued.
                    final long shownMillis = CountdownView.this.remainingMillis;
                    CountdownView.this.post(new Runnable() {
                        public final void run() {
                            // For 3,725,000 ms: 1 hour, then the 125,000 ms left over gives 2
                            // minutes and the 5,000 ms remainder gives 5 seconds, shown as 01 02
                            // 05; hours are not capped at 24.
                            long h = shownMillis / 3600000L;
                            long m = shownMillis % 3600000L / 60000L;
                            long s = shownMillis % 60000L / 1000L;
                            TextView textView = CountdownView.this.hourView;
                            if (textView != null) {
                                textView.setText((CharSequence)CountdownView.this.formatTwoDigits(h));
                            }

                            textView = CountdownView.this.minuteView;
                            if (textView != null) {
                                textView.setText((CharSequence)CountdownView.this.formatTwoDigits(m));
                            }

                            textView = CountdownView.this.secondView;
                            if (textView != null) {
                                textView.setText((CharSequence)CountdownView.this.formatTwoDigits(s));
                            }

                        }
                    });
                    // At zero or below, the timer is cancelled and the listener's onFinish() runs on
                    // the timer thread.
                    if (CountdownView.this.remainingMillis <= 0L) {
                        Timer currentTimer = CountdownView.this.timer;
                        if (currentTimer != null) {
                            currentTimer.cancel();
                        }

                        CountdownView.CountdownListener listener = CountdownView.this.getListener();
                        if (listener != null) {
                            listener.onFinish();
                        }
                    } else {
                        // A call with 3000 shows 3, 2, 1, and then 0 on the fourth tick, which
                        // also takes the finish branch.
                        CountdownView.this.remainingMillis -= 1000L;
                    }

                }
            }, 0L, 1000L);
        }

    }

    public final CountdownView.CountdownListener getListener() {
        return this.listener;
    }

    /**
     * The timer reference is kept, but startCountdown replaces it anyway.
     */
    public final void stopCountdown() {
        Timer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }

    }

    public void onFinishInflate() {
        super.onFinishInflate();
        this.hourView = findViewById(R.id.view_hour);
        this.minuteView = findViewById(R.id.view_minute);
        this.secondView = findViewById(R.id.view_second);
    }

    public final void setListener(@Nullable CountdownView.CountdownListener listener) {
        this.listener = listener;
    }

    public CountdownView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(requireContext(context), requireAttrs(attrs));
    }

    public interface CountdownListener {
        void onFinish();
    }

    private static Context requireContext(@NotNull Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        } else {
            return context;
        }
    }

    private static AttributeSet requireAttrs(@NotNull AttributeSet attrs) {
        if (attrs == null) {
            throw new NullPointerException("attrs");
        } else {
            return attrs;
        }
    }
}
