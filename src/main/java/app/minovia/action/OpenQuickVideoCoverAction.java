/*
 * No-argument action that calls QuickVideoCoverActivity.deleteVideo with the activity held by the
 * stored SettingsDialogListener, then returns Unit.
 */
package app.minovia.action;

import com.tech.chat.minoVia.QuickVideoCoverActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenQuickVideoCoverAction extends Lambda implements Function0 {
   public final SettingsDialogListener listener;

   public OpenQuickVideoCoverAction(SettingsDialogListener listener) {
      super(0);
      this.listener = listener;
   }

   public Object invoke() {
      QuickVideoCoverActivity.deleteVideo(this.listener.activity);
      return Unit.INSTANCE;
   }
}
