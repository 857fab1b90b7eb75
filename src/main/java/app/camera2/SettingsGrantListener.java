/*
 * Click handler that opens the system app-details settings page for this app, then marks the
 * shared PermissionUtils state as still showing with the grant flag set to true.
 */
package app.camera2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsGrantListener implements DialogInterface.OnClickListener {

  public final Context context;

  public SettingsGrantListener(final Context context) {
    this.context = context;
  }

  @Override @SensorsDataInstrumented public void onClick(final DialogInterface dialog, final int id) {
    // The stored context must be an Activity, because it is cast to one before startActivity and
    // would otherwise throw ClassCastException.
    Context context = this.context;
    Intent intent = new Intent();
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    Context applicationContext = context.getApplicationContext();
    Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
    // The package URI names this app, so the settings screen opens on its own details page.
    Uri uri = Uri.fromParts("package", applicationContext.getPackageName(), null);
    intent.setData(uri);
    ((Activity) context).startActivity(intent);
    // Unlike the confirm and cancel handlers, this keeps the pending callback and permissions and
    // leaves isShowing true; only this flag's value differs from SettingsOpenListener.
    PermissionUtils.grantSettings = true;
    PermissionUtils.isShowing = true;
    SensorsDataAutoTrackHelper.trackDialog(dialog, id);
  }
}
