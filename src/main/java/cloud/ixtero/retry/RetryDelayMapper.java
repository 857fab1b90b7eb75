package cloud.ixtero.retry;

import d1.l;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import v0.b.k;
import v0.b.y.d;

import y0.u.c.h;

public final class RetryDelayMapper<T, R> implements d {

    public final RetryPolicy policy;

    public RetryDelayMapper(RetryPolicy retryPolicy) {
        this.policy = retryPolicy;
    }

    @Override
    public Object apply(Object obj) {
        RetryPolicy.RetryAttempt retryAttempt = (RetryPolicy.RetryAttempt) obj;
        if (retryAttempt != null) {
            Throwable throwable = retryAttempt.getThrowable();
            // Only connect failures, timeouts and l errors are retried; any other error passes on
            // at once.
            if ((throwable instanceof ConnectException) || (throwable instanceof SocketTimeoutException) || (throwable instanceof TimeoutException) || (throwable instanceof l)) {
                if (retryAttempt.getAttempt() < this.policy.maxRetries + 1) {
                    // Delay grows linearly, for example 3000 ms × attempt 2 = 6000 ms.
                    return k.a(this.policy.retryDelayMillis * retryAttempt.getAttempt(), TimeUnit.MILLISECONDS);
                }
            }
            // Emitting the error stops further retries and delivers that error downstream.
            return k.a(retryAttempt.getThrowable());
        }
        h.a("wrapper");
        throw null;
    }
}
