/*
 * A full-width dialog that asks the user to rate the app. onCreate inflates the layout, widens the
 * window, wires both buttons to this dialog as listener and records a show event. In onClick the
 * cancel button only dismisses. The OK button records a click event, tries to open this app's page
 * in the Play Store app, then dismisses. The buttons only respond after onCreate has run, because
 * that is where their listeners are set.
 */
package com.tech.chat.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.chat.helper.ChatUtils;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialog extends AppCompatDialog implements View.OnClickListener {
   public RatingDialog(Context context) {
      // The dialog's look comes from the SecondSureDialog style passed to the AppCompatDialog
      // constructor.
      super(context, R.style.SecondSureDialog);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View view) {
      // The clicked view is compared by identity with the two button views looked up in this
      // dialog's layout. A view matching neither button is only tracked at the bottom.
      if (Intrinsics.areEqual(view, (TextView)this.findViewById(com.tech.chat.R.id.btn_cancel))) {
         this.dismiss();
      } else if (Intrinsics.areEqual(view, (TextView)this.findViewById(com.tech.chat.R.id.btn_ok))) {
         BaseTrackData trackData = new BaseTrackData();
         trackData.operateCode = "c000_rate_lead_cc";
         trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
         CommonExtensionsKt.trackInsert104(trackData);
         Context context = this.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(context, "context");

         // Open this app's page in the Play Store app
         try {
            // The URL is built from the running package name, so the store page matches the
            // installed application id.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Pinning the intent to the Play Store package means no browser fallback is offered.
            // If that app is missing, startActivity throws, the catch logs it, and the dialog is
            // still dismissed below.
            intent.setPackage("com.android.vending");
            intent.addFlags(268435456);
            context.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }

         this.dismiss();
      }

      // Tracking runs for every click, whichever branch was taken.
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content view must be set before the findViewById calls below, or they would return
      // null.
      this.setContentView(R.layout.dialog_rating);

      Window window = this.getWindow();
      WindowManager.LayoutParams attributes;
      if (window != null) {
         attributes = window.getAttributes();
      } else {
         attributes = null;
      }

      if (attributes != null) {
         // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the dialog spans the full screen
         // width.
         attributes.width = -1;
      }

      Window currentWindow = this.getWindow();
      if (currentWindow != null) {
         // The changed params only take effect once they are written back to the window.
         currentWindow.setAttributes(attributes);
      }

      ((TextView)this.findViewById(com.tech.chat.R.id.btn_cancel)).setOnClickListener(this);
      ((TextView)this.findViewById(com.tech.chat.R.id.btn_ok)).setOnClickListener(this);
      BaseTrackData trackData = new BaseTrackData();
      // The show event is recorded each time onCreate runs.
      trackData.operateCode = "f000_rate_lead_show";
      trackData.statisticsObj = ChatUtils.formatIndexOffset(UserInfo.Companion, 1);
      CommonExtensionsKt.trackInsert104(trackData);
   }
}
