package cloud.ixtero.retry;

import v0.b.y.b;

import y0.u.c.h;

public final class RetryAttemptCombiner<T1, T2, R> implements b {

    public final RetryPolicy policy;

    @Override
    public Object a(Object throwable, Object attempt) {
        Throwable t1 = (Throwable) throwable;
        Integer t2 = (Integer) attempt;
        if (t1 == null) {
            h.a("t1");
            throw null;
        } else if (t2 != null) {
            return this.policy.new RetryAttempt(t2.intValue(), t1);
        } else {
            h.a("t2");
            throw null;
        }
    }

    public RetryAttemptCombiner(RetryPolicy retryPolicy) {
        this.policy = retryPolicy;
    }
}
