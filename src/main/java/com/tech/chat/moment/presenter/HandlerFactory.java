/*
 * Creates a fresh android Handler on each invoke; its single shared INSTANCE is the initializer
 * for the lazy handler in MomentBasePresenter.
 */
package com.tech.chat.moment.presenter;

import android.os.Handler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    @Override
    public final Object invoke() {
        return new Handler();
    }

    public HandlerFactory() {
        super(0);
    }
}
