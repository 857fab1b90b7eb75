/*
 * Opens the first camera whose facing matches, records its orientation and preview size, and
 * registers this renderer for its preview frames. Each frame's buffer goes into cameraData, and a
 * redraw is requested. BaseCameraRenderer.onDrawFrame then hands the newest buffer to the listener
 * on the GL thread. closeCamera undoes openCamera and clears camera, so a later onResume can open
 * it again.
 */
package com.tech.chat.face.renderer;

import android.app.Activity;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import com.tech.chat.face.util.CameraUtils;

/**
 * Camera renderer on the android.hardware.Camera API: each preview frame is kept and the view is
 * asked to draw it.
 */
public class Camera1Renderer extends BaseCameraRenderer implements Camera.PreviewCallback {
    public Camera camera;

    public Camera1Renderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        super(activity, glSurfaceView, listener);
    }

    @Override
    protected void openCamera(int cameraFacing) {
        // Already open: an onResume without an onPause between them keeps the current camera.
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        for (int i = 0; i < count; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                camera = Camera.open(i);
                cameraOrientation = info.orientation;
                break;
            }
        }
        // No camera has that facing, so nothing is started and the listener hears no
        // onCameraChanged.
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        if (size != null) {
            cameraWidth = size.width;
            cameraHeight = size.height;
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
        listener.onCameraChanged(cameraFacing, CameraUtils.getCameraOrientation(cameraFacing));
    }

    @Override
    protected void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopping and releasing, so no frame arrives for a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        cameraData = data;
        glSurfaceView.requestRender();
    }
}
