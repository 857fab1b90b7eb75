/*
 * Starts the camera flow for EditActivity. While a video call is active it only shows a toast.
 * Otherwise it requests the CAMERA permission and leaves the capture to CameraPermissionCallback
 * once permission is granted.
 */
package edit.action;

import com.tech.chat.edit.ui.EditActivity;
import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenCameraAction extends Lambda<Unit> implements Function0<Unit> {
    public final EditActivity chooser;

    public OpenCameraAction(EditActivity photoChooser) {
        super(0);
        this.chooser = photoChooser;
    }

    @Override
    public final Unit invoke() {
        // No permission request is made during a video call, so the capture path on the activity
        // stays as it was.
        if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
            ChatUtilsKt.showToast$default(this.chooser, "Cannot use the cameraInner during a call", 0, 2, null);
        } else {
            // The callback is given this action, so it reaches the same activity through chooser.
            PermissionHelper.requestPermissions(this.chooser, kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<String>(), new CameraPermissionCallback(this));
        }
        return Unit.INSTANCE;
    }
}
