package app.register.listener;

import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

public final class CameraPermissionAction extends y0.u.c.i implements y0.u.b.a {
    public final RegisterHolder outer;

    public CameraPermissionAction(RegisterHolder registerHolder) {
        super(0);
        this.outer = registerHolder;
    }

    @Override
    public Object invoke() {
        // Requests only the camera permission. The capture itself runs in
        // PermissionGrantCallback.onGranted.
        PermissionHelper.PermissionUtils.requestPermissions(this.outer.this$0,
                y0.f.a(new String[]{"android.permission.CAMERA"}), new ArrayList<String>(),
                new PermissionGrantCallback(this));
        return y0.o.a;
    }
}
