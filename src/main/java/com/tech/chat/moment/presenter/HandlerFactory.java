package com.tech.chat.moment.presenter;

import android.os.Handler;

import y0.u.b.a;
import y0.u.c.i;

/**
 * Creates the presenter's Handler on whichever thread calls invoke. It is stateless, so one
 * instance is shared.
 */
public final class HandlerFactory extends i implements a {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    @Override
    public final Object invoke() {
        return new Handler();
    }

    public HandlerFactory() {
        super(0);
    }
}
