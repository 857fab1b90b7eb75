/*
 * Dialog button handler whose only action is recording the click through the analytics helper; it
 * touches no PermissionHelper state.
 */
package app.ui.dialog2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
   @Override
   @SensorsDataInstrumented
   public void onClick(DialogInterface dialog, int which) {
      SensorsDataAutoTrackHelper.trackDialog(dialog, which);
   }
}
