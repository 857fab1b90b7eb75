package u0.c;

import javax.inject.Provider;

/**
 * A {@link c} implementation which can have its delegate set.
 *
 * <p>属性委托
 *
 */
public final class a<T> implements c<T> {

  public Provider<T> a;

  /**
   * Throws IllegalStateException until field a has been assigned; after that every call delegates
   * to it.
   */
  @Override
  public T get() {
    Provider<T> provider = a;
    if (provider == null) {
      throw new IllegalStateException();
    }
    return provider.get();
  }
}
