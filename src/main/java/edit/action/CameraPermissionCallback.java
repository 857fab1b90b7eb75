/*
 * Receives the result of the camera permission request that OpenCameraAction starts. When
 * permission is granted, it starts image capture from that action's EditActivity into the app
 * cache directory and stores the returned path on the activity.
 */
package edit.action;

import app.capture.AppStorage;
import app.capture.MediaCapture;
import app.ui.dialog2.PermissionCallback;
import com.tech.chat.edit.ui.EditActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CameraPermissionCallback implements PermissionCallback {
    public final OpenCameraAction action;

    public CameraPermissionCallback(OpenCameraAction openCameraAction) {
        this.action = openCameraAction;
    }

    @Override
    public void onGranted(ArrayList<String> permissions) {
        Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        if (!permissions.isEmpty()) {
            EditActivity editActivity = this.action.chooser;
            String image = MediaCapture.INSTANCE.captureImage(editActivity, AppStorage.INSTANCE.getCacheDir(), 2);
            // A null capture path is stored as an empty string, so cropOutputPath is never set to
            // null here.
            if (image == null) {
                image = "";
            }
            editActivity.cropOutputPath = image;
        }
    }

    /**
     * Denial does nothing, and the activity keeps its previous cropOutputPath.
     */
    @Override
    public void cancel() {
    }
}
