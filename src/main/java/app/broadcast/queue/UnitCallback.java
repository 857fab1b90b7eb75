/*
 * Stateless one-argument function singleton that ignores its argument and returns Unit;
 * uploadBroadcast passes it to the response subscription.
 */
package app.broadcast.queue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitCallback extends Lambda implements Function1 {
  public static final UnitCallback INSTANCE = new UnitCallback();

  public Object invoke(@androidx.annotation.NonNull Object ignored) {
    return Unit.INSTANCE;
  }

  public UnitCallback() {
    super(1);
  }
}
