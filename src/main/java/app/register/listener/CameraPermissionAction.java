/*
 * A no-argument Kotlin function that requests the camera permission on the register activity,
 * passing an empty second list. It hands the outcome to PermissionGrantCallback, which starts
 * image capture.
 */
package app.register.listener;

import com.tech.chat.register.ui.RegisterActivity;

import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

public final class CameraPermissionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RegisterActivity outer;

    public CameraPermissionAction(RegisterActivity registerHolder) {
        super(0);
        this.outer = registerHolder;
    }

    @Override
    public Object invoke() {
        PermissionHelper.requestPermissions(this.outer,
                kotlin.collections.CollectionsKt.arrayListOf(new String[]{"android.permission.CAMERA"}), new ArrayList<String>(),
                new PermissionGrantCallback(this));
        // Returns Unit at once; the capture happens later, inside the grant callback.
        return kotlin.Unit.INSTANCE;
    }
}
