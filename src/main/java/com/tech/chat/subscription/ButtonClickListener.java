/*
 * Handles clicks for SubsDialogActivity's buttons and picks its action by mode. Mode 0 opens the
 * subscription page, logs a click event and closes the dialog activity, while mode 1 only closes
 * it. Whatever the mode, including values other than 0 and 1, the click is then reported to the
 * Sensors auto-track helper.
 */
package com.tech.chat.subscription;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.subscription2.SubscriptionManager;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

public final class ButtonClickListener implements View.OnClickListener {
   // 0 opens the subscription page, 1 only closes the dialog
   public final int mode;
   /**
    * Cast to SubsDialogActivity in modes 0 and 1, so an owner of any other type throws
    * ClassCastException on click.
    */
   public final Object owner;

   public ButtonClickListener(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   @SensorsDataInstrumented
   public final void onClick(View view) {
      switch(this.mode){
      case 0:
         // The page is opened from the dialog activity before finish() runs, so the activity is
         // still alive when it is passed in.
         SubscriptionManager.instance.openSubscriptionPage((SubsDialogActivity)this.owner, 11);
         BaseTrackData trackData = new BaseTrackData();
         trackData.operateCode = "c000_purchase_subscribe_click";
         CommonExtensionsKt.trackInsert104(trackData);
         ((SubsDialogActivity)this.owner).finish();
         break;
      case 1:
         ((SubsDialogActivity)this.owner).finish();
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }
}
