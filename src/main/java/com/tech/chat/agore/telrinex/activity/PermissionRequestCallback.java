/*
 * Handles the result of the three-permission request made by
 * TelriNexActivity.Companion.requestCallPermissions. When the granted list holds the microphone,
 * camera and storage permissions, it records a match start and resets the search cycle on
 * TelriNexManager, then opens the speed-matching screen. Otherwise it passes the same request list
 * to PermissionHelper.checkDeniedPermissions, and a non-empty list returned from that check leads
 * to a prompt to open app settings.
 */
package com.tech.chat.agore.telrinex.activity;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.nearby.chat.social.online.R;

import app.call.prompt.TelriNexManager;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

public final class PermissionRequestCallback implements PermissionHelper.PermissionCallback {
    public final Context context;
    /**
     * The same list that was passed to requestPermissions, reused here for the denied-permission
     * check.
     */
    public final ArrayList requestedPermissions;

    @Override
    public void cancel() {
        // 什么也不用做
    }

    @Override
    public void onGranted(ArrayList<String> permissions) {
        // All three must be granted; if even one is missing, the flow goes to the
        // denied-permission check, whatever the others returned.
        if (permissions.contains("android.permission.RECORD_AUDIO") && permissions.contains("android.permission.CAMERA")
                && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            TelriNexManager.Companion.getInstance().recordMatchStart();
            TelriNexManager.Companion.getInstance().resetSearchCycle();
            TelriNexActivity.Companion.start(context, "team_meete");
        } else {
            PermissionHelper.checkDeniedPermissions(context, requestedPermissions, new PermissionHelper.PermissionCallback() {
                @Override
                public void cancel() {
                }

                @Override
                public void onGranted(ArrayList<String> permissions) {
                    // 有权限被拒绝时引导用户去设置页开启
                    if (permissions.size() > 0) {
                        // The dialog shows only for a non-empty list; an empty one leaves the
                        // screen as it is.
                        Context context = PermissionRequestCallback.this.context;
                        String title = context.getString(R.string.chat_permission_title);
                        String tip = PermissionRequestCallback.this.context.getString(R.string.chat_permission_tip);
                        AlertDialog.Builder builder = new AlertDialog.Builder(context, com.tech.mvpframework.R.style.DefaultDialogTheme);
                        // The dialog is not cancelable, so the user must either go to app settings
                        // or decline.
                        builder.setCancelable(false);
                        builder.setTitle(title);
                        builder.setMessage(tip);
                        builder.setPositiveButton(context.getText(com.tech.mvpframework.R.string.permission_goto_set), new AppSettingsClickListener(context));
                        builder.setNegativeButton(context.getText(com.tech.mvpframework.R.string.permission_no_set), new NoOpClickListener());
                        builder.show();
                    }
                }
            });
        }
    }

    public PermissionRequestCallback(Context context, ArrayList requestedPermissions) {
        this.context = context;
        this.requestedPermissions = requestedPermissions;
    }
}
