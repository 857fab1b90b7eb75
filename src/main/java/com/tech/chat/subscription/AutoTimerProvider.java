package com.tech.chat.subscription;

import com.tech.chat.subscription.view.AutoTimer;

import y0.u.b.a;
import y0.u.c.i;

/**
 * Supplies the AutoTimer for each BaseSubsActivity, built with the argument 5000L.
 */
public final class AutoTimerProvider extends i implements a {
    public static final AutoTimerProvider INSTANCE = new AutoTimerProvider();

    @Override
    public Object invoke() {
        return new AutoTimer(5000L);
    }

    public AutoTimerProvider() {
        super(0);
    }
}
