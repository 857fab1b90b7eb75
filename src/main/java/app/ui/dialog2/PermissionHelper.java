package app.ui.dialog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tech.mvpframework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests. One request is pending at a time; its state is kept here so the
 * dialog listeners of this package can finish it.
 */
public final class PermissionHelper {
   public static final int REQUEST_CODE = 1001;
   public static PermissionCallback callback;
   public static ArrayList<String> pendingPermissions;
   public static String[] pendingRequest;
   public static AlertDialog pendingDialog;
   public static boolean waitingForResult;
   public static boolean openedSettings;

   public interface PermissionCallback extends app.ui.dialog2.PermissionCallback {
   }

   /**
    * Asks for every permission of both lists that is not held yet. When all are held the callback
    * gets them at once; otherwise it gets the held ones after the system prompt.
    */
   public static void requestPermissions(Context context, List<String> permissions, List<String> otherPermissions, app.ui.dialog2.PermissionCallback callback) {
      ArrayList<String> all = new ArrayList<>(permissions);
      all.addAll(otherPermissions);
      ArrayList<String> granted = new ArrayList<>();
      ArrayList<String> denied = new ArrayList<>();
      for (String permission : all) {
         if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            granted.add(permission);
         } else {
            denied.add(permission);
         }
      }
      if (denied.isEmpty() || !(context instanceof Activity)) {
         callback.onGranted(granted);
         return;
      }
      PermissionHelper.callback = wrap(callback);
      pendingPermissions = granted;
      pendingRequest = denied.toArray(new String[0]);
      ActivityCompat.requestPermissions((Activity) context, pendingRequest, REQUEST_CODE);
   }

   /**
    * Called by the activity with the system's answer. A refusal shows the prompt that leads to the
    * app's settings page; its buttons finish the request.
    */
   public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode != REQUEST_CODE || callback == null || pendingPermissions == null) {
         return;
      }
      boolean allGranted = true;
      for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
         if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
            pendingPermissions.add(permissions[i]);
         } else {
            allGranted = false;
         }
      }
      if (allGranted) {
         new ConfirmClickListener().onClick(null, 0);
         return;
      }
      pendingDialog = new AlertDialog.Builder(activity)
              .setCancelable(false)
              .setTitle(R.string.chat_permission_title)
              .setMessage(R.string.chat_permission_tip)
              .setPositiveButton(R.string.permission_goto_set, new AppSettingsRetryListener(activity))
              .setNegativeButton(R.string.permission_no_set, new ConfirmClickListener())
              .show();
   }

   /**
    * Back from the settings page: the request ends with the permissions held now.
    */
   public static void onResume(Activity activity) {
      if (!waitingForResult || callback == null || pendingRequest == null) {
         return;
      }
      for (String permission : pendingRequest) {
         if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                 && !pendingPermissions.contains(permission)) {
            pendingPermissions.add(permission);
         }
      }
      new ConfirmClickListener().onClick(null, 0);
   }

   /**
    * Hands the callback those of the permissions that are not held and that the system will no
    * longer ask for, so the caller can lead the user to the app's settings.
    */
   public static void checkDeniedPermissions(Context context, List<String> permissions, app.ui.dialog2.PermissionCallback callback) {
      ArrayList<String> deniedForever = new ArrayList<>();
      for (String permission : permissions) {
         if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                 && (!(context instanceof Activity) || !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission))) {
            deniedForever.add(permission);
         }
      }
      callback.onGranted(deniedForever);
   }

   private static PermissionCallback wrap(final app.ui.dialog2.PermissionCallback callback) {
      if (callback instanceof PermissionCallback) {
         return (PermissionCallback) callback;
      }
      return new PermissionCallback() {
         @Override
         public void onGranted(ArrayList<String> permissions) {
            callback.onGranted(permissions);
         }

         @Override
         public void cancel() {
            callback.cancel();
         }
      };
   }

   /**
    * Opens this app's notification settings page.
    */
   public static void openNotificationSettings(Activity activity) {
      android.content.Intent intent = new android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
      intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
      activity.startActivity(intent);
   }
}
