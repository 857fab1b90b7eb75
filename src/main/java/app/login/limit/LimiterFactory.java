/*
 * Zero-argument Kotlin function that LoginCodeLimiter's lazy instance uses to build its single
 * shared limiter.
 */
package app.login.limit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LimiterFactory extends Lambda<LoginCodeLimiter> implements Function0<LoginCodeLimiter> {
    public static final LimiterFactory INSTANCE = new LimiterFactory();

    @Override
    public final LoginCodeLimiter invoke() {
        return new LoginCodeLimiter();
    }

    public LimiterFactory() {
        super(0);
    }
}
