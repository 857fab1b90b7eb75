/*
 * When run, builds and shows a one-button dialog over the captured activity, with a fixed message
 * and OK label. The dialog's confirm action reuses that same activity.
 */
package com.tech.chat.push;

import android.app.Activity;

import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.mvpframework.dialog.SingleCommonDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Must run on the main thread, so it is posted through PushService.mainHandler. Confirming calls
 * MainActivity.tabs.launchWithLogout with the same activity.
 */
public final class KickOutDialogRunnable implements Runnable {
   @Override
   public final void run() {
      SingleCommonDialog dialog = new SingleCommonDialog(this.activity);
      Function0<Unit> confirmCallback = new Function0<Unit>() {
         @Override
         public Unit invoke() {
            MainActivity.tabs.launchWithLogout(activity);
            return Unit.INSTANCE;
         }
      };
      dialog.setConfirmCallback(confirmCallback);
      dialog.setMessage("The current account is logged in on another device");
      dialog.setOkText("ok");
      dialog.show();
   }

   /**
    * Kept from construction until run; the main thread may run this later, and both the dialog and
    * the confirm action use this instance.
    */
   public final Activity activity;

   public KickOutDialogRunnable(Activity activity) {
      this.activity = activity;
   }
}
