/*
 * Handles the result of the permission request for entering the matching pool from the recommend
 * screen. If audio, camera and storage are all in the received list, it either shows a one-time
 * beauty-preset dialog whose buttons run RecommendBeautyDialogCallback, or opens TelriNexActivity
 * straight away. If any of the three is missing, it collects the requested permissions absent from
 * the received list that no longer show a rationale, and offers app settings when that list is
 * non-empty.
 */
package app.chat.main;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.nearby.chat.social.online.R;
import com.tech.chat.agore.telrinex.activity.TelriNexActivity;
import com.tech.chat.main.presenter.RecommendPresenter;
import com.tech.mvpframework.dialog.CommonDialog;

import app.call.prompt.TelriNexManager;
import app.track.BaseTrackData;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;
import app.util.ext.CommonExtensionsKt;
import app.wallet.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendPermissionListener implements PermissionHelper.PermissionCallback {
    /**
     * The full list originally requested; on the failure path each entry is checked against the
     * received list.
     */
    public final ArrayList permissions;
    /**
     * Must be an Activity, because the denied-forever check casts it for
     * shouldShowRequestPermissionRationale; it also starts activities and builds dialogs.
     */
    public final Context context;
    public final RecommendPresenter presenter;

    public RecommendPermissionListener(RecommendPresenter recommendPresenter, Context context, ArrayList permissions) {
        this.presenter = recommendPresenter;
        this.context = context;
        this.permissions = permissions;
    }

    /**
     * Cancellation does nothing: no dialog appears and matching does not start.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void onGranted(ArrayList<String> arrayList) {
        // A null list fails the Kotlin parameter check and throws.
        if (arrayList == null) {
            Intrinsics.checkParameterIsNotNull(arrayList, "permissions");
            throw null;
        } else if (arrayList.contains("android.permission.RECORD_AUDIO") && arrayList.contains("android.permission.CAMERA") && arrayList.contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The prompt flag is a delegated property read through getValue with the descriptor
            // delegatedProperties[0]. The setValue below uses the same descriptor, so both touch
            // one stored value. The prompt also requires gender2 to equal 1.
            if (((Boolean) this.presenter.shouldShowPresetDialogPref.getValue(this.presenter, RecommendPresenter.delegatedProperties[0])).booleanValue() && UserInfo.Companion.getInstance().getGender2() == 1) {
                CommonDialog commonDialog = new CommonDialog(this.context);
                commonDialog.setTitleRes(R.string.tips);
                commonDialog.setMessageRes(R.string.beauty_preset);
                commonDialog.setCancelTextRes(R.string.later);
                commonDialog.setOkTextRes(R.string.go_to_setting);
                commonDialog.setOkCallback(new RecommendBeautyDialogCallback(1, this));
                commonDialog.setCancelCallback(new RecommendBeautyDialogCallback(0, this));
                // The flag is cleared before show(), so the next grant skips the prompt even if
                // this dialog is dismissed.
                this.presenter.shouldShowPresetDialogPref.setValue(this.presenter, RecommendPresenter.delegatedProperties[0], false);
                commonDialog.show();
                BaseTrackData baseTrackData = new BaseTrackData();
                baseTrackData.operateCode = "f000_beauty_tip";
                CommonExtensionsKt.trackInsert104(baseTrackData);
                // Returning here leaves entering the pool to the dialog's cancel button.
                return;
            }
            TelriNexManager.Companion.getInstance().resetSearchCycle();
            TelriNexManager.Companion.getInstance().recordMatchStart();
            TelriNexActivity.Companion.start(this.context, "into_pool");
        } else {
            // Offers the system settings when some permissions can no longer be requested.
            PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted(ArrayList<String> deniedPermissions) {
                    if (deniedPermissions == null) {
                        Intrinsics.checkParameterIsNotNull(deniedPermissions, "permissions");
                        throw null;
                    }
                    // An empty list means every missing permission can still be requested again,
                    // so no dialog is shown.
                    if (deniedPermissions.size() > 0) {
                        Context c = RecommendPermissionListener.this.context;
                        String title = c.getString(R.string.chat_permission_title);
                        Intrinsics.checkExpressionValueIsNotNull((Object) title, "c.getString(R.string.chat_permission_title)");
                        String tip = RecommendPermissionListener.this.context.getString(R.string.chat_permission_tip);
                        Intrinsics.checkExpressionValueIsNotNull((Object) tip, "c.getString(R.string.chat_permission_tip)");
                        if (c == null) {
                            Intrinsics.checkParameterIsNotNull(c, "c");
                            throw null;
                        }
                        if (title == null) {
                            Intrinsics.checkParameterIsNotNull(title, "title");
                            throw null;
                        }
                        if (tip == null) {
                            Intrinsics.checkParameterIsNotNull(tip, "tip");
                            throw null;
                        }
                        // The dialog cannot be cancelled, so the user must tap one of its two
                        // buttons. The positive button runs AppSettingsClickListener with the
                        // context, and the negative one runs a NoOpClickListener.
                        AlertDialog.Builder builder = new AlertDialog.Builder(c, com.tech.mvpframework.R.style.DefaultDialogTheme);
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
            // The context and the requested list are checked here rather than in the constructor,
            // so a null one fails only when this path runs.
            Context activityContext = this.context;
            ArrayList<String> requestedPermissions = this.permissions;
            if (activityContext == null) {
                Intrinsics.checkParameterIsNotNull(activityContext, "c");
                throw null;
            } else if (requestedPermissions != null) {
                // Keeps the ungranted permissions for which the system shows no rationale any more.
                ArrayList<String> deniedForever = new ArrayList<>();
                Iterator<String> iterator = requestedPermissions.iterator();
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    // Unlike MessagePermissionListener, which asks checkSelfPermission, this
                    // treats anything missing from the received list as ungranted. Example: the
                    // received list is [RECORD_AUDIO], the requested list adds CAMERA and
                    // WRITE_EXTERNAL_STORAGE, and neither shows a rationale. deniedForever is then
                    // those two.
                    if (!arrayList.contains(next) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity)activityContext, next)) {
                        deniedForever.add(next);
                    }
                }
                // The anonymous callback is called directly and synchronously with the filtered
                // list.
                callback.onGranted(deniedForever);
            } else {
                Intrinsics.checkParameterIsNotNull(requestedPermissions, "permissions");
                throw null;
            }
        }
    }
}
