/*
 * Handles the cancel button of a permission dialog by telling the shared PermissionUtils callback,
 * if any, then resetting the shared dialog state and logging the click.
 */
package app.camera2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class CancelListener implements DialogInterface.OnClickListener {

  @Override @SensorsDataInstrumented public void onClick(final DialogInterface dialog, final int id) {
    PermissionUtils.PermissionCallback callback = PermissionUtils.callback;
    if (callback != null) {
      callback.cancel();
    }

    // The reset runs even when no callback was set, so the next dialog starts from empty state.
    PermissionUtils.isShowing = false;
    PermissionUtils.title = null;
    PermissionUtils.message = null;
    PermissionUtils.permissions = null;
    PermissionUtils.callback = null;
    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
  }
}
