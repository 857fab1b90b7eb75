/*
 * Lazy initializer for the banner AutoTimer, constructed with 5000L. BaseSubsActivity resolves it
 * once per activity and shares it between the pager and the lifecycle.
 */
package com.tech.chat.subscription;

import com.tech.chat.subscription.view.AutoTimer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AutoTimerProvider extends Lambda implements Function0 {
    public static final AutoTimerProvider INSTANCE = new AutoTimerProvider();

    @Override
    public Object invoke() {
        return new AutoTimer(5000L);
    }

    public AutoTimerProvider() {
        super(0);
    }
}
