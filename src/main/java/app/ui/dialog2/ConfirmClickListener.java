/*
 * Dialog confirm handler: it hands the pending permission list to PermissionHelper's callback
 * through onGranted, then clears the same shared pending fields as the cancel handler and records
 * the click.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   @Override
   @SensorsDataInstrumented
   public void onClick(DialogInterface dialog, int which) {
      // When a callback is set, a null pending list never reaches onGranted.
      PermissionHelper.PermissionCallback callback = PermissionHelper.callback;
      if (callback != null) {
         // If a callback is set but no list is pending, the Kotlin NPE helper throws here, so the
         // reset below does not run either.
         ArrayList<String> permissions = PermissionHelper.pendingPermissions;
         if (permissions == null) {
            Intrinsics.throwNpe();
            throw null;
         }

         callback.onGranted(permissions);
      }

      // Reset the pending request state
      PermissionHelper.waitingForResult = false;
      PermissionHelper.pendingRequest = null;
      PermissionHelper.pendingDialog = null;
      PermissionHelper.pendingPermissions = null;
      PermissionHelper.callback = null;
      SensorsDataAutoTrackHelper.trackDialog(dialog, which);
   }
}
