package com.tech.chat.moment.presenter;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the presenter's Handler lazily. A no-argument Handler binds to the calling thread's
 * Looper and throws if that thread has none.
 */
public final class HandlerFactory extends Lambda implements Function0<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public HandlerFactory() {
        super(0);
    }

    @Override
    public Handler invoke() {
        return new Handler();
    }
}
