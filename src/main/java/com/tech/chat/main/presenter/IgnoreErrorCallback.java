/*
 * Provides one shared two-argument error callback that discards its code and message and returns
 * Unit, so a failure triggers no action.
 */
package com.tech.chat.main.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Error callback that does nothing with the failure.
public final class IgnoreErrorCallback extends Lambda implements Function2 {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    public IgnoreErrorCallback() {
        super(2);
    }

    @Override
    public Object invoke(Object code, Object msg) {
        return Unit.INSTANCE;
    }
}
