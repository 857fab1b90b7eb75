/*
 * Scans every camera once with Camera.getCameraInfo and records whether a front camera (facing 1)
 * and a back camera (facing 0) exist, with their ids. When several cameras share a facing, the
 * last id wins. One instance is built lazily through FacingFactory on the first
 * Companion.getInstance call and then reused. Ids stay 0 when no such camera exists, so check the
 * has flags first.
 */
package app.camera;

import android.hardware.Camera;

import kotlin.LazyKt;

public final class CameraFacing {
    public static final Companion Companion = new Companion(null);
    public static final kotlin.Lazy lazyInstance = LazyKt.lazy(FacingFactory.INSTANCE);
    public boolean hasBackCamera;
    public boolean hasFrontCamera;
    public int backCameraId;
    public int frontCameraId;

    public CameraFacing() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            int facing = cameraInfo.facing;
            if (facing == 1) {
                this.hasFrontCamera = true;
                this.frontCameraId = cameraId;
            } else if (facing == 0) {
                this.hasBackCamera = true;
                this.backCameraId = cameraId;
            }
        }
    }

    public final int getFrontCameraId() {
        return this.frontCameraId;
    }

    public final boolean getHasBackCamera() {
        return this.hasBackCamera;
    }

    public final boolean getHasFrontCamera() {
        return this.hasFrontCamera;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final CameraFacing getInstance() {
            return (CameraFacing) lazyInstance.getValue();
        }
    }
}
