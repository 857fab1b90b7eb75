/*
 * Dialog button handler that opens this app's system details settings screen and records the click
 * for analytics. It differs from AppSettingsClickListener only in setting
 * PermissionHelper.openedSettings to true; both set waitingForResult to true.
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

public final class AppSettingsRetryListener implements DialogInterface.OnClickListener {
   public final Context context;

   public AppSettingsRetryListener(Context context) {
      this.context = context;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(DialogInterface dialog, int which) {
      Context context = this.context;
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      // The application context supplies the package name, while the stored context starts the
      // activity.
      Context applicationContext = context.getApplicationContext();
      Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
      intent.setData(Uri.fromParts("package", applicationContext.getPackageName(), (String)null));
      ((Activity)context).startActivity(intent);
      PermissionHelper.openedSettings = true;
      PermissionHelper.waitingForResult = true;
      SensorsDataAutoTrackHelper.trackDialog(dialog, which);
   }
}
