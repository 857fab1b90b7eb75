/*
 * An abstract countdown that sends itself Handler messages until an end time on the
 * elapsed-realtime clock. It calls onTick with the milliseconds left at each interval and onFinish
 * once time runs out. start fixes the end time and posts the first message. Each message works out
 * the time left again, so ticks follow the clock and not the sum of delays. The handler and start
 * lock on the timer instance, and a set cancelled flag stops a message from doing anything.
 */
package app.ui.effects;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

public abstract class CountdownTimer {
    public long countDownInterval;
    public long endTime;
    public long millisInFuture;
    public boolean cancelled = false;
    public Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            synchronized (CountdownTimer.this) {
                if (CountdownTimer.this.cancelled) {
                    return;
                }
                long elapsedRealtime = CountdownTimer.this.endTime - SystemClock.elapsedRealtime();
                if (elapsedRealtime <= 0) {
                    CountdownTimer.this.onFinish();
                } else if (elapsedRealtime < CountdownTimer.this.countDownInterval) {
                    sendMessageDelayed(obtainMessage(1), elapsedRealtime);
                } else {
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    Log.d("TAG", "handleMessage: " + elapsedRealtime);
                    CountdownTimer.this.onTick(elapsedRealtime);
                    // The next delay subtracts the time onTick took. Example: interval 1000 and
                    // onTick taking 1300 ms gives -300; the loop adds 1000 and waits 700, skipping
                    // the missed tick.
                    long j = (elapsedRealtime2 + CountdownTimer.this.countDownInterval) - SystemClock.elapsedRealtime();
                    while (j < 0) {
                        j += CountdownTimer.this.countDownInterval;
                    }
                    if (!CountdownTimer.this.cancelled) {
                        sendMessageDelayed(obtainMessage(1), j);
                    }
                }
            }
        }
    };

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized CountdownTimer start() {
        // A zero or negative duration finishes at once without posting any message.
        if (this.millisInFuture <= 0) {
            onFinish();
            return this;
        }
        this.endTime = SystemClock.elapsedRealtime() + this.millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        this.cancelled = false;
        return this;
    }

    /**
     * Called on each tick with the time left in ms; the lock timer shows it in seconds.
     */
    public void onTick(long millisUntilFinished) {
    }

    public abstract void onFinish();
}
