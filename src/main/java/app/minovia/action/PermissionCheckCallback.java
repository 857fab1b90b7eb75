/*
 * Reacts to a permission request result before starting a match. When audio recording, camera and
 * storage write are all granted, it resets the search cycle, records a match start and opens
 * TelriNexActivity with the "into_pool" source. Otherwise it asks for the stored permission list
 * once more through PermissionHelper, and a nested callback repeats the same check. If that second
 * result still lacks one of the three but is non-empty, a non-cancelable dialog offers to open the
 * app settings.
 */
package app.minovia.action;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.call.prompt.TelriNexManager;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionCallback;
import app.ui.dialog2.PermissionHelper;

import com.nearby.chat.social.online.R;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCheckCallback implements PermissionCallback {
   public final Context context;
   /**
    * The list handed back to PermissionHelper on the retry; it is held as a raw list and not
    * inspected here.
    */
   public final ArrayList permissions;

   public PermissionCheckCallback(Context context, ArrayList permissions) {
      this.context = context;
      this.permissions = permissions;
   }

   @Override
   public void cancel() {
   }

   @Override
   public void onGranted(ArrayList<String> result) {
      Intrinsics.checkParameterIsNotNull(result, "permissions");
      // All three permission strings must appear in the granted list; missing any one of them
      // sends control to the retry.
      if (result.contains("android.permission.RECORD_AUDIO") && result.contains("android.permission.CAMERA") && result.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
         // Both manager calls run before the activity is started.
         TelriNexManager.Companion.getInstance().resetSearchCycle();
         TelriNexManager.Companion.getInstance().recordMatchStart();
         TelriNexActivity.Companion.start(this.context, "into_pool");
      } else {
         // Requests the original permission list again. This nested callback opens the activity
         // only when all three permissions are granted.
         PermissionHelper.requestPermissions(this.context, this.permissions, new ArrayList<String>(), (PermissionCallback)(new PermissionCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void onGranted(ArrayList<String> result) {
               Intrinsics.checkParameterIsNotNull(result, "permissions");
               // All three granted opens the activity; any other returned entry shows the settings
               // dialog; an empty list ends without showing anything.
               if (result.contains("android.permission.RECORD_AUDIO") && result.contains("android.permission.CAMERA") && result.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                  TelriNexManager.Companion.getInstance().resetSearchCycle();
                  TelriNexManager.Companion.getInstance().recordMatchStart();
                  TelriNexActivity.Companion.start(PermissionCheckCallback.this.context, "into_pool");
               } else if (result.size() > 0) {
                  Context ctx = PermissionCheckCallback.this.context;
                  String title = ctx.getString(R.string.chat_permission_title);
                  Intrinsics.checkExpressionValueIsNotNull(title, "c.getString(R.string.chat_permission_title)");
                  String tip = PermissionCheckCallback.this.context.getString(R.string.chat_permission_tip);
                  Intrinsics.checkExpressionValueIsNotNull(tip, "c.getString(R.string.chat_permission_tip)");
                  Intrinsics.checkParameterIsNotNull(ctx, "c");
                  Intrinsics.checkParameterIsNotNull(title, "title");
                  Intrinsics.checkParameterIsNotNull(tip, "tip");
                  // explains the missing permissions and offers to open the app settings
                  AlertDialog.Builder builder = new AlertDialog.Builder(ctx, com.tech.mvpframework.R.style.DefaultDialogTheme);
                  // With cancelable set to false, back presses and outside taps cannot dismiss the
                  // dialog; the user must pick a button.
                  builder.setCancelable(false);
                  builder.setTitle((CharSequence)title);
                  builder.setMessage((CharSequence)tip);
                  builder.setPositiveButton(ctx.getText(com.tech.mvpframework.R.string.permission_goto_set), new AppSettingsClickListener(ctx));
                  builder.setNegativeButton(ctx.getText(com.tech.mvpframework.R.string.permission_no_set), new NoOpClickListener());
                  builder.show();
               }

            }
         }));
      }

   }
}
