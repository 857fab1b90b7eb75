/*
 * Drives a BannerPager's auto-advance with delayed messages on a main-looper Handler. start posts
 * one tick (what 200) unless a chain is already running. Each tick moves the pager one page
 * forward, or back to 0, and posts the next tick, so the chain keeps going until stop clears the
 * handler's queue. Lifecycle events start the timer on resume and stop it on stop.
 */
package com.tech.chat.subscription.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import subscription.ui.BannerPager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

public final class AutoTimer implements LifecycleObserver, Handler.Callback {
    /**
     * Guards start against posting a second tick chain; only stop clears it.
     */
    public boolean running;
    /**
     * Must be a BannerPager when it is set, since each tick casts it to one.
     */
    public AutoTimer.TimerListener listener;
    public final long delayMillis;
    /**
     * The Handler is created on first use and is bound to the main looper with this object as its
     * callback.
     */
    public final Lazy handlerDelegate;

    public final void setListener(@Nullable AutoTimer.TimerListener listener) {
        this.listener = listener;
    }

    public final void start(long delayMillis) {
        if (!this.running) {
            this.running = true;
            scheduleMessage(delayMillis);
        }

    }

    public boolean handleMessage(@NotNull Message msg) {
        AutoTimer.TimerListener listener;
        int position;
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            throw null;
        } else {
            switch(msg.what) {
                // scheduled tick: move the banner to its next page
                case 200:
                    listener = this.listener;
                    if (listener != null) {
                        BannerPager bannerPager = (BannerPager) listener;
                        position = 0;
                        BannerPager.LoopAdapter loopAdapter = bannerPager.loopAdapter;
                        if (loopAdapter != null) {
                            // Wraps from the last page to the first. With 5 items, position 2 goes
                            // to 3 and position 4 goes back to 0; with no adapter the pager is
                            // left alone.
                            if (bannerPager.position < loopAdapter.getItemCount() - 1) {
                                position = bannerPager.position + 1;
                            }

                            if (position >= 0) {
                                bannerPager.pager.setCurrentItem(position, true);
                            }
                        }
                    }

                    // The next tick is scheduled even when there is no listener or adapter, so
                    // ticks continue until stop.
                    this.scheduleMessage(0L);
                    return true;
                default:
                    return false;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(@NotNull LifecycleOwner owner) {
        if (owner == null) {
            Intrinsics.checkParameterIsNotNull(owner, "owner");
            throw null;
        } else {
            owner.getLifecycle().removeObserver((LifecycleObserver)this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        startDefault(this, 0L, 1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.stop();
    }

    /**
     * Bit 1 of default2 forces the default delay. startDefault(t, 500, 1) calls start(0), which
     * then uses delayMillis, while a default2 of 0 keeps 500.
     */
    public static void startDefault(final AutoTimer timer, long millis, final int default2) {
        millis = (default2 & 1) != 0 ? 0L : millis;
        timer.start(millis);
    }

    public final void stop() {
        this.running = false;
        // Passing null removes every pending message and callback on this handler, which ends the
        // tick chain.
        this.getHandler().removeCallbacksAndMessages(null);
    }

    public final void scheduleMessage(long delayMillis) {
        // A zero delay means the constructor's delayMillis; e.g. with delayMillis 3000,
        // scheduleMessage(0) posts the tick after 3000 ms.
        long millis = (int)delayMillis == 0L ? this.delayMillis : delayMillis;
        this.getHandler().sendEmptyMessageDelayed(200, millis);
    }

    public AutoTimer(long delayMillis) {
        this.delayMillis = delayMillis;
        this.handlerDelegate = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @NotNull
            public final Handler invoke() {
                return new Handler(Looper.getMainLooper(), AutoTimer.this);
            }
        });
    }

    private final Handler getHandler() {
        Lazy lazy = this.handlerDelegate;
        return (Handler)lazy.getValue();
    }

    /**
     * 定时器回调
     */
    public interface TimerListener {
    }
}
