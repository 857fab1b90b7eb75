/*
 * Singleton no-argument function with no state; invoking it has no effect beyond returning Unit,
 * and INSTANCE is built when the class loads.
 */
package app.minovia.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpLambda extends Lambda implements Function0 {
   public static final NoOpLambda INSTANCE;

   static {
      NoOpLambda lambda = new NoOpLambda();
      INSTANCE = lambda;
   }

   public NoOpLambda() {
      super(0);
   }

   public Object invoke() {
      return Unit.INSTANCE;
   }
}
