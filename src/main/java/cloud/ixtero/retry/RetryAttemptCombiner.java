/*
 * Zip function used by RetryPolicy that pairs each failure with the next number from its attempt
 * range. It yields a RetryAttempt tied to that policy for RetryDelayMapper to judge. A null
 * throwable or attempt number makes the Kotlin null check throw.
 */
package cloud.ixtero.retry;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class RetryAttemptCombiner<T1, T2, R> implements BiFunction {

    public final RetryPolicy policy;

    @Override
    public Object apply(Object throwable, Object attempt) {
        Throwable t1 = (Throwable) throwable;
        Integer t2 = (Integer) attempt;
        if (t1 == null) {
            Intrinsics.checkParameterIsNotNull(t1, "t1");
            throw null;
        } else if (t2 != null) {
            return this.policy.new RetryAttempt(t2.intValue(), t1);
        } else {
            Intrinsics.checkParameterIsNotNull(t2, "t2");

            throw null;
        }
    }

    public RetryAttemptCombiner(RetryPolicy retryPolicy) {
        this.policy = retryPolicy;
    }
}
