package app.call.prompt;

import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda implements kotlin.jvm.functions.Function0 {
   public static final ManagerFactory instance = new ManagerFactory();

   @Override
   public Object invoke() {
      // Returns a new manager on every call; TelriNexManager.instanceLazyDelegate is built
      // from this instance.
      return new TelriNexManager();
   }

   public ManagerFactory() {
      super(0);
   }
}
