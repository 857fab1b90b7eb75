/*
 * A shared, stateless no-argument function that does nothing and returns Unit; INSTANCE is created
 * once during class initialization.
 */
package app.minovia.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
   public static final NoOpAction INSTANCE;

   static {
      NoOpAction action = new NoOpAction();
      INSTANCE = action;
   }

   public NoOpAction() {
      super(0);
   }

   public Object invoke() {
      return Unit.INSTANCE;
   }
}
