package u0.c;

import dagger.Lazy;

/** A {@link c} implementation that always returns the given instance. */
public final class d<T> implements c<T>, Lazy<T> {

    public final T a;

    static {
        new d<>(null);
    }

    public d(T instance) {
        a = instance;
    }

    /**
     * Returns the same instance on every call, including null if it was constructed with null.
     */
    @Override
    public T get() {
        return a;
    }
}
