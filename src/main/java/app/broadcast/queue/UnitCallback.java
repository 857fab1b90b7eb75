package app.broadcast.queue;

import y0.Unit;
import y0.u.b.Function1;
import y0.u.c.Lambda;

/**
 * One-argument callback that ignores its argument.
 */
public final class UnitCallback extends Lambda implements Function1 {
  public static final UnitCallback INSTANCE = new UnitCallback();

  public Object invoke(@androidx.annotation.NonNull Object ignored) {
    return Unit.a;
  }

  public UnitCallback() {
    super(1);
  }
}
