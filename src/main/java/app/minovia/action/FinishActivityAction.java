/*
 * A no-argument action that finishes the activity held by the stored SettingsDialogListener and
 * returns Unit.
 */
package app.minovia.action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
   public final SettingsDialogListener listener;

   public FinishActivityAction(SettingsDialogListener listener) {
      super(0);
      this.listener = listener;
   }

   public Object invoke() {
      this.listener.activity.finish();
      return Unit.INSTANCE;
   }
}
