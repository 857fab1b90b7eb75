/*
 * Handles the confirm button of a permission dialog by passing the pending permission list to the
 * shared callback held in PermissionUtils, then clearing that shared dialog state and reporting
 * the click to the analytics helper.
 */
package app.camera2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CallbackConfirmListener implements DialogInterface.OnClickListener {

  @Override @SensorsDataInstrumented public void onClick(final DialogInterface dialog, final int id) {
    PermissionUtils.PermissionCallback callback = PermissionUtils.callback;
    if (callback != null) {
      ArrayList<String> permissions = PermissionUtils.permissions;
      if (permissions == null) {
        // If a callback is set but the permission list is missing, this throws
        // NullPointerException before confirm runs.
        Intrinsics.throwNpe();
      }

      callback.confirm(permissions);
    }

    PermissionUtils.isShowing = false;
    PermissionUtils.title = null;
    PermissionUtils.message = null;
    PermissionUtils.permissions = null;
    PermissionUtils.callback = null;
    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
  }
}
