// Stand-in for the FaceUnity camera helpers (com.faceunity.nama.utils.CameraUtils).
package com.faceunity.nama.utils;

import android.hardware.Camera;

public class CameraUtils {
    /** The sensor orientation of the first camera facing that way (1 = front), or the usual 270/90 without one. */
    public static int getCameraOrientation(int cameraFacing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return info.orientation;
            }
        }
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90;
    }
}
