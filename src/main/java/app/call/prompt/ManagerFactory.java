package app.call.prompt;

import y0.u.c.i;

public final class ManagerFactory extends i implements y0.u.b.a {
   public static final ManagerFactory instance = new ManagerFactory();

   @Override
   public Object invoke() {
      // Returns a new manager on every call; TelriNexManager.instanceLazy$delegate is built
      // from this instance.
      return new TelriNexManager();
   }

   public ManagerFactory() {
      super(0);
   }
}
