/*
 * Dialog cancel handler: it notifies the pending PermissionHelper callback of cancellation, then
 * clears all the shared pending-request fields and records the click.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CancelClickListener implements DialogInterface.OnClickListener {
   @Override
   @SensorsDataInstrumented
   public void onClick(DialogInterface dialog, int which) {
      // The callback is read before the reset below, because the reset nulls the shared field.
      PermissionHelper.PermissionCallback callback = PermissionHelper.callback;
      if (callback != null) {
         callback.cancel();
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
