package edit.action;

import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Asks for camera permission and then captures an image. Refused while a video call is active.
 */
public final class OpenCameraAction extends Lambda implements Function0<Unit> {
    public final PhotoChooser chooser;

    public OpenCameraAction(PhotoChooser photoChooser) {
        super(0);
        this.chooser = photoChooser;
    }

    @Override
    public final Unit invoke() {
        // During a video call only a toast is shown, and no permission request is made.
        if (AgoreCallManager.Companion.getInstance().isVideoCall()) {
            ChatUtilsKt.showToast$default(this.chooser.this$0, "Cannot use the cameraInner during a call", 0, 2, null);
        } else {
            PermissionHelper.requestPermissions(this.chooser.this$0, y0.f.a(new String[]{"android.permission.CAMERA"}), new ArrayList<String>(), new CameraPermissionCallback(this));
        }
        return Unit.INSTANCE;
    }
}
