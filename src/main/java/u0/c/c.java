/*
 * Provider subtype with no members of its own, implemented by a and d.
 */
package u0.c;

import javax.inject.Provider;

public interface c<T> extends Provider<T> {}
