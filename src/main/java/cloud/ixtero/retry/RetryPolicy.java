/*
 * Retry rule for RxJava streams of failures. apply zips the incoming throwables with the attempt
 * numbers 1 to maxRetries + 1, then flat-maps each pair through RetryDelayMapper into either a
 * delay or a final error. RetryAttempt is the pair passed between RetryAttemptCombiner and
 * RetryDelayMapper. It is an inner class, so each instance keeps a reference to its policy.
 */
package cloud.ixtero.retry;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * 网络异常时按递增间隔重试
 */
public final class RetryPolicy implements Function {

    /**
     * Both initial values are overwritten by the only constructor.
     */
    public int maxRetries = 3;
    public long retryDelayMillis = 3000;

    public RetryPolicy(int maxRetries, long retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Object apply(Object obj) {
        Observable observable = (Observable) obj;
        if (observable != null) {
            // With maxRetries 0, the range emits only 1, which fails the attempt check, so the
            // first retriable error is passed straight on.
            Observable retried = observable.zipWith(Observable.range(1, this.maxRetries + 1), new RetryAttemptCombiner(this)).flatMap(new RetryDelayMapper(this));
            Intrinsics.checkExpressionValueIsNotNull(retried, "observable\n            .\u2026.throwable)\n            }");
            return retried;
        }
        Intrinsics.checkParameterIsNotNull(observable, "observable");

        throw null;
    }

    public final class RetryAttempt {

        public final int attempt;

        public final Throwable throwable;

        public RetryAttempt(int attempt, Throwable throwable) {
            if (throwable != null) {
                this.attempt = attempt;
                this.throwable = throwable;
            } else {
                Intrinsics.checkParameterIsNotNull(throwable, "throwable");
                throw null;
            }
        }

        public final int getAttempt() {
            return this.attempt;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }
    }
}
