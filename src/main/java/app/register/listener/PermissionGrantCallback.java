/*
 * Runs when the camera permission is granted. It sets the avatar source type to 1, starts image
 * capture into the app cache directory, and stores the returned path on the activity as the avatar
 * path.
 */
package app.register.listener;

import app.capture.AppStorage;
import app.capture.MediaCapture;
import app.ui.dialog2.PermissionHelper;
import com.tech.chat.register.ui.RegisterActivity;

import java.util.ArrayList;

public final class PermissionGrantCallback implements PermissionHelper.PermissionCallback {
    public final CameraPermissionAction owner;

    public PermissionGrantCallback(CameraPermissionAction cameraPermissionAction) {
        this.owner = cameraPermissionAction;
    }

    @Override // app.ui.dialog2.PermissionHelper.PermissionCallback
    public void onGranted(ArrayList<String> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "permissions");
        // An empty granted list leaves the activity untouched.
        if (!arrayList.isEmpty()) {
            RegisterActivity registerActivity = this.owner.outer;
            registerActivity.avatarSourceType = 1;
            String captureImage = MediaCapture.INSTANCE.captureImage(registerActivity, AppStorage.INSTANCE.getCacheDir(), 2);
            // A null capture result is stored as an empty string, so avatarPath is not null after
            // this call.
            registerActivity.avatarPath = captureImage == null ? "" : captureImage;
        }
    }

    /**
     * A cancelled request leaves the source type and avatar path unchanged.
     */
    @Override // app.ui.dialog2.PermissionHelper.PermissionCallback
    public void cancel() {
    }
}
