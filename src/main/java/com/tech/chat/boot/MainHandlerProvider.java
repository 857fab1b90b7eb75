/*
 * Supplies the lazy initializer for SplashActivity's main handler: each invoke builds a new
 * Handler on the main thread's Looper, and the lazy keeps that first one.
 */
package com.tech.chat.boot;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainHandlerProvider extends Lambda implements Function0 {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    public MainHandlerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
