/*
 * Decides what follows a permission result and shares one flag with TaskPresenter,
 * shouldShowPresetDialogDelegate. When all three required permissions are granted, the flag and
 * the user's getGender2() value choose between a one-time beauty-preset dialog, whose buttons run
 * DialogAction, and entering the match pool directly. In every other case it filters the
 * originally requested permissions and passes the result to a local callback that may open a
 * settings dialog.
 */
package app.mission.task;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.call.prompt.TelriNexManager;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;
import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import com.nearby.chat.social.online.R;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.task.TaskPresenter;
import com.tech.mvpframework.dialog.CommonDialog;

import java.util.ArrayList;

/**
 * Handles the permission result before starting TelriNexActivity. Audio, camera and storage
 * must all be granted. Otherwise the user may be pointed to the system settings.
 */
public final class PermissionRequestHandler implements PermissionHelper.PermissionCallback {
   public final TaskPresenter presenter;
   public final Context context;
   /**
    * The permissions first requested. This raw ArrayList is cast to ArrayList<String> when
    * iterated, and only its entries are checked when choosing which ones go to settings.
    */
   public final ArrayList permissions;

   @Override
   public void onGranted(ArrayList<String> permissionsGranted) {
      // All three must be present. A grant of only some of them falls to the branch below, which
      // then looks only at the requested ones still missing.
      if (permissionsGranted.contains("android.permission.RECORD_AUDIO") && permissionsGranted.contains("android.permission.CAMERA") && permissionsGranted.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
         // The dialog appears only while the delegated flag is true and getGender2() returns 1.
         // Every other case goes straight to the match pool.
         if (((Boolean) this.presenter.shouldShowPresetDialogDelegate.getValue(this.presenter, TaskPresenter.delegatedProperties[0])).booleanValue() && UserInfo.Companion.getInstance().getGender2() == 1) {
            CommonDialog dialog = new CommonDialog(this.context);
            dialog.setTitleRes(R.string.tips);
            dialog.setMessageRes(R.string.beauty_preset);
            dialog.setCancelTextRes(R.string.later);
            dialog.setOkTextRes(R.string.go_to_setting);
            // OK ("Go to setting") runs DialogAction 1 and cancel ("Later") runs DialogAction 0.
            // DialogAction shows what each index does.
            dialog.setOkCallback(new DialogAction(1, this));
            dialog.setCancelCallback(new DialogAction(0, this));
            // The flag is cleared before show(), so later grants read false and skip the dialog.
            this.presenter.shouldShowPresetDialogDelegate.setValue(this.presenter, TaskPresenter.delegatedProperties[0], false);
            dialog.show();
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "f000_beauty_tip";
            CommonExtensionsKt.trackInsert104(trackData);
         } else {
            // Same three steps as DialogAction index 0, without the tracking event.
            TelriNexManager.Companion.getInstance().resetSearchCycle();
            TelriNexManager.Companion.getInstance().recordMatchStart();
            TelriNexActivity.Companion.start(this.context, "into_pool");
         }
      } else {
         Context context = this.context;
         ArrayList permissions = this.permissions;
         // Despite the method name, this callback receives the denied permissions. It does nothing
         // when the list is empty.
         PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted(ArrayList<String> deniedPermissions) {
               if (deniedPermissions.size() > 0) {
                  Context c = PermissionRequestHandler.this.context;
                  String title = c.getString(R.string.chat_permission_title);
                  String tip = PermissionRequestHandler.this.context.getString(R.string.chat_permission_tip);
                  AlertDialog.Builder builder = new AlertDialog.Builder(c, com.tech.mvpframework.R.style.DefaultDialogTheme);
                  // Not cancelable, so the dialog stays up until the user picks one of the two
                  // buttons.
                  builder.setCancelable(false);
                  builder.setTitle(title);
                  builder.setMessage(tip);
                  builder.setPositiveButton(c.getText(com.tech.mvpframework.R.string.permission_goto_set), new AppSettingsClickListener(c));
                  builder.setNegativeButton(c.getText(com.tech.mvpframework.R.string.permission_no_set), new NoOpClickListener());
                  builder.show();
               }
            }

            @Override
            public void cancel() {
            }
         };
         // 收集不需要再显示权限说明的权限
         ArrayList<String> noRationalePermissions = new ArrayList<>();
         for (String permission : (ArrayList<String>) permissions) {
            // Only denied permissions for which no rationale should be shown are collected. Only
            // these lead to the settings dialog.
            if (!permissionsGranted.contains(permission) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
               noRationalePermissions.add(permission);
            }
         }
         // Example: audio, camera and storage are requested, only camera is granted, and a
         // rationale is still wanted for audio but not for storage. Only storage is passed on, so
         // the settings dialog appears.
         callback.onGranted(noRationalePermissions);
      }

   }

   @Override
   public void cancel() {
   }

   public PermissionRequestHandler(TaskPresenter presenter, Context context, ArrayList permissions) {
      this.presenter = presenter;
      this.context = context;
      this.permissions = permissions;
   }
}
