/*
 * Dialog button handler that opens the system app-details settings screen for this app's package.
 * It then marks PermissionHelper as waiting for a result, with openedSettings false, and records
 * the click for analytics.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
   public final Context context;

   public AppSettingsClickListener(Context context) {
      this.context = context;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(DialogInterface dialog, int which) {
      Context context = this.context;
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
      // The URI has the form package:<name> with no fragment, which is the shape the
      // details-settings action reads.
      intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), (String)null));
      ((Activity)context).startActivity(intent);
      PermissionHelper.openedSettings = false;
      PermissionHelper.waitingForResult = true;
      SensorsDataAutoTrackHelper.trackDialog(dialog, which);
   }
}
