package com.tech.chat.face.util;

import android.hardware.Camera;

public final class CameraUtils {
    private CameraUtils() {
    }

    /** The sensor orientation of the first camera with this facing; 0 when there is none. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return 0;
    }
}
