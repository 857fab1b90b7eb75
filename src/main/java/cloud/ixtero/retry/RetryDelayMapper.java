/*
 * Decides, for each numbered failure from RetryPolicy, whether to wait and retry or to give up. It
 * returns either a timer Observable, whose single tick marks the retry, or an error Observable
 * carrying the original throwable, which ends the sequence.
 */
package cloud.ixtero.retry;

import retrofit2.HttpException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class RetryDelayMapper<T, R> implements Function {

    public final RetryPolicy policy;

    public RetryDelayMapper(RetryPolicy retryPolicy) {
        this.policy = retryPolicy;
    }

    @Override
    public Object apply(Object obj) {
        RetryPolicy.RetryAttempt retryAttempt = (RetryPolicy.RetryAttempt) obj;
        if (retryAttempt != null) {
            Throwable throwable = retryAttempt.getThrowable();
            // Only connection failures, timeouts and Retrofit HTTP errors are retried; any other
            // throwable is passed on at once.
            if ((throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException) || (throwable instanceof TimeoutException) || (throwable instanceof HttpException)) {
                // Attempt maxRetries + 1 is the last number the range emits and always fails this
                // test, so at most maxRetries delays are scheduled.
                if (retryAttempt.getAttempt() < this.policy.maxRetries + 1) {
                    // The delay grows linearly: with retryDelayMillis 3000, attempts 1, 2 and 3
                    // wait 3000, 6000 and 9000 ms.
                    return Observable.timer(this.policy.retryDelayMillis * retryAttempt.getAttempt(), TimeUnit.MILLISECONDS);
                }
            }
            return Observable.error(retryAttempt.getThrowable());
        }
        Intrinsics.checkParameterIsNotNull(retryAttempt, "wrapper");

        throw null;
    }
}
