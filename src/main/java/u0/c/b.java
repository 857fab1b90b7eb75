package u0.c;

import dagger.Lazy;
import javax.inject.Provider;

/**
 * 双重检查
 */
public final class b<T> implements Provider<T>, Lazy<T> {
    /**
     * Sentinel meaning "no value yet". Null cannot play this role because a provider may return
     * null, and that null is memoized like any other value.
     */
    public static final Object c = new Object();
    // 这种模式建议使用volatile
    public volatile Provider<T> a;
    /**
     * Volatile so the unsynchronized first read in get sees a fully published value.
     */
    public volatile Object b = c;

    public b(Provider<T> provider) {
        a = provider;
    }

    /**
     * Returns a {@link Lazy} that lazily initializes and memoizes the value of the given provider.
     * <p>
     * &lt;T&gt; the type of the instance
     * &lt;P&gt; the type of the provider to be memoized
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Lazy<T> a(P provider) {
        // An existing Lazy, including another b or a d, is returned unwrapped. Null fails
        // instanceof and reaches the check below.
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        if (provider == null) {
            throw new NullPointerException();
        }
        return new b<T>(provider);
    }

    /** Returns a provider that caches the value from the given delegate provider. */
    public static <P extends Provider<T>, T> Provider<T> b(P provider) {
        if (provider == null) {
            throw new NullPointerException();
        }
        // Only an existing b is reused; a d or any other Provider is still wrapped.
        if (provider instanceof b) {
            return provider;
        }
        return new b<T>(provider);
    }

    @SuppressWarnings("unchecked") // cast only happens when reference of result == value
    @Override
    public T get() {
        // The fast path reads the volatile field once. The lock is taken only while the sentinel
        // is still present.
        Object result = b;
        if (result == c) {
            synchronized (this) {
                result = b;
                if (result == c) {
                    // If this call re-entered get and a value was already stored, the check throws
                    // unless it is this same result.
                    result = a.get();
                    a(b, result);
                    b = result;
                    // Null out the reference to the provider. We are never going to need it again, so we
                    // can make it eligible for GC.
                    a = null;
                }
            }
        }
        return (T) result;
    }

    /** Checks for recursive initialization returning different instances. */
    public static Object a(Object returned, Object stored) {
        // Passes when nothing was stored yet or the stored object is identical (==), not merely
        // equal.
        if (returned != c && returned != stored) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + returned
                            + " & "
                            + stored
                            + ". This is likely due to a circular dependency.");
        }
        return stored;
    }
}
