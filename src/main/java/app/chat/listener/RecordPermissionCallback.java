/*
 * Handles the result of a microphone permission request for the more layout. If RECORD_AUDIO is in
 * the granted list, it toggles voice input, hiding the keyboard first when voice input is not yet
 * showing. Otherwise it passes the original permission list to
 * PermissionHelper.checkDeniedPermissions. When that check returns a non-empty list, it shows a
 * non-cancelable dialog that offers to open the app settings.
 */
package app.chat.listener;

import androidx.appcompat.app.AlertDialog;

import com.nearby.chat.social.online.R;
import com.tech.chat.chat.ChatActivity;
import app.ui.dialog2.NoOpClickListener;
import app.ui.dialog2.AppSettingsClickListener;
import app.ui.dialog2.PermissionHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RecordPermissionCallback implements PermissionHelper.PermissionCallback {
    public final MoreLayoutListener listener;
    /**
     * The permissions first requested, kept so they can be checked again on the fallback path.
     */
    public final ArrayList permissions;

    public RecordPermissionCallback(MoreLayoutListener moreLayoutListener, ArrayList arrayList) {
        this.listener = moreLayoutListener;
        this.permissions = arrayList;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onGranted(ArrayList<String> arrayList) {
        if (arrayList == null) {
            Intrinsics.checkParameterIsNotNull(null, "permissions");
            throw null;
        }
        // Only RECORD_AUDIO matters here. A granted list holding other permissions but not this
        // one takes the fallback path.
        if (arrayList.contains("android.permission.RECORD_AUDIO")) {
            // A voice input that is already visible goes through toggleVoiceLayout(200L), while a
            // hidden one is opened only after the keyboard is hidden.
            if (this.listener.activity.isVoiceInputShowing()) {
                this.listener.activity.toggleVoiceLayout(200L);
            } else {
                this.listener.activity.hideKeyboard();
                this.listener.activity.toggleVoiceInput();
            }
        } else {
            // Ask again; if still denied, offer to open the app settings.
            PermissionHelper.checkDeniedPermissions(this.listener.activity, this.permissions, new PermissionHelper.PermissionCallback() {

                @Override
                public void cancel() {
                }

                @Override
                public void onGranted(ArrayList<String> arrayList) {
                    if (arrayList == null) {
                        Intrinsics.checkParameterIsNotNull(null, "permissions");
                        throw null;
                    } else if (arrayList.size() > 0) {
                        ChatActivity activity = RecordPermissionCallback.this.listener.activity;
                        String title = activity.getString(R.string.chat_permission_title);
                        Intrinsics.checkExpressionValueIsNotNull((Object) title, "getString(R.string.chat_permission_title)");
                        String tip = RecordPermissionCallback.this.listener.activity.getString(R.string.chat_permission_tip);
                        Intrinsics.checkExpressionValueIsNotNull((Object) tip, "getString(R.string.chat_permission_tip)");
                        if (activity == null) {
                            Intrinsics.checkParameterIsNotNull(null, "c");
                            throw null;
                        }
                        if (title == null) {
                            Intrinsics.checkParameterIsNotNull(null, "title");
                            throw null;
                        }
                        if (tip == null) {
                            Intrinsics.checkParameterIsNotNull(null, "tip");
                            throw null;
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DefaultDialogTheme);
                        // Because the dialog cannot be cancelled, it closes only through its two
                        // buttons. One opens the app settings through AppSettingsClickListener,
                        // and the other uses NoOpClickListener.
                        builder.setCancelable(false);
                        builder.setTitle(title);
                        builder.setMessage(tip);
                        builder.setPositiveButton(activity.getText(R.string.permission_goto_set), new AppSettingsClickListener(activity));
                        builder.setNegativeButton(activity.getText(R.string.permission_no_set), new NoOpClickListener());
                        builder.show();
                    }
                }
            });
        }
    }
}
