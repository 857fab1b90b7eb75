/*
 * Opens a legacy android.hardware.Camera by id and derives its display orientation from the sensor
 * orientation and the current screen rotation. It applies continuous-picture focus when offered
 * and JPEG output at quality 100, then picks a preview size and starts the preview on
 * previewTexture. previewTexture, previewWidth and previewHeight must be set before openCamera, or
 * the preview is neither sized nor started. As the PictureCallback, it passes the JPEG bytes to
 * the listener's activity for saving and then releases the camera, so each shot needs a new
 * openCamera. state is 1 after a preview attempt, 2 when there is no texture, and IDLE after
 * release.
 */
package app.camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.tech.chat.R;
import com.tech.chat.camera.CameraActivity;
import com.tech.chat.camera.core.CameraTextureView;

import app.capture.LogFile;

import java.util.ArrayList;
import java.util.List;

public final class CameraController implements CameraHost, Camera.PictureCallback {
    /**
     * Null until openCamera succeeds, null again if Camera.open throws, and null after
     * releaseCamera.
     */
    public Camera camera;
    public SurfaceTexture previewTexture;
    /**
     * Starts as the id CameraFacing found for a back camera; openCamera overwrites it.
     */
    public int cameraId;
    public int displayOrientation;
    /**
     * View size used to choose a preview size; while either value is 0, adjustPreviewSize returns
     * without changing anything.
     */
    public int previewWidth;
    public int previewHeight;
    public int requestCode;
    /**
     * Must be a CameraActivity.CameraCallback, because adjustPreviewSize and onPictureTaken cast
     * it to reach the activity.
     */
    public CaptureListener listener;
    public boolean released;

    public int state = CameraState.IDLE;

    public CameraController() {
        this.requestCode = 12;
        this.cameraId = CameraFacing.Companion.getInstance().backCameraId;
    }

    public final void openCamera(Activity c, int cameraId, int requestCode) {
        LogFile.log("about_camera", "打开镜头");
        // Frees a camera left open by an earlier call before opening another one; a failure here
        // is ignored.
        try {
            Camera camera = this.camera;
            if (camera != null) {
                camera.release();
            }
        } catch (Exception e) {
        }
        this.requestCode = requestCode;
        this.cameraId = cameraId;
        try {
            // If opening throws, camera becomes null and each later camera call is skipped by its
            // null check, though getCameraInfo still runs.
            this.camera = Camera.open(cameraId);
        } catch (Exception e) {
            this.camera = null;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        // Display rotation values 0 to 3 (Surface.ROTATION_0 to ROTATION_270) become 0, 90, 180 or
        // 270 degrees.
        int rotation = c.getWindowManager().getDefaultDisplay().getRotation();
        int rotationDegrees = 0;
        if (rotation != 0) {
            if (rotation == 1) {
                rotationDegrees = 90;
            } else if (rotation == 2) {
                rotationDegrees = 180;
            } else if (rotation == 3) {
                rotationDegrees = 270;
            }
        }
        // Facing 1 is the front camera, whose preview is mirrored, so its angle is subtracted from
        // 360. A front sensor at 270 with rotation 0 gives (360-270)%360 = 90, and a back sensor
        // at 90 with rotation 90 gives (90-90+360)%360 = 0.
        if (cameraInfo.facing == 1) {
            this.displayOrientation = (360 - (cameraInfo.orientation + rotationDegrees) % 360) % 360;
        } else {
            this.displayOrientation = ((cameraInfo.orientation - rotationDegrees) + 360) % 360;
        }
        Camera camera2 = this.camera;
        if (camera2 != null) {
            camera2.setDisplayOrientation(this.displayOrientation);
        }
        Camera camera3 = this.camera;
        // Parameters are read once, changed, and written back in a single setParameters call.
        Camera.Parameters parameters2 = camera3 != null ? camera3.getParameters() : null;
        List<String> supportedFocusModes = parameters2 != null ? parameters2.getSupportedFocusModes() : null;
        if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture") && parameters2 != null) {
            parameters2.setFocusMode("continuous-picture");
        }
        if (parameters2 != null) {
            // 256 is ImageFormat.JPEG.
            parameters2.setPictureFormat(256);
        }
        if (parameters2 != null) {
            parameters2.setJpegQuality(100);
        }
        Camera camera4 = this.camera;
        if (camera4 != null) {
            camera4.setParameters(parameters2);
        }
        // Runs after setParameters because adjustPreviewSize reads the parameters from the camera
        // again.
        adjustPreviewSize();
        final SurfaceTexture surfaceTexture = this.previewTexture;
        if (surfaceTexture != null) {
            try {
                Camera camera5 = this.camera;
                if (camera5 != null) {
                    camera5.setPreviewTexture(surfaceTexture);
                }
                Camera camera6 = this.camera;
                if (camera6 != null) {
                    camera6.startPreview();
                }
            } catch (Exception e) {
            }
            // Set to 1 whenever a texture exists, even when setPreviewTexture or startPreview
            // threw.
            this.state = 1;
        } else {
            this.state = 2;
        }
    }

    /**
     * Picks the supported size whose height is nearest previewWidth, first among sizes within 0.1
     * of the view's width/height ratio and otherwise among all sizes. It then applies that size
     * and updates the texture view transform.
     */
    public final void adjustPreviewSize() {
        if (this.previewHeight == 0 || this.previewWidth == 0) {
            return;
        }
        Camera camera = this.camera;
        Camera.Parameters parameters = camera != null ? camera.getParameters() : null;
        List<Camera.Size> supportedPreviewSizes = parameters != null ? parameters.getSupportedPreviewSizes() : null;
        // A list that is not an ArrayList is replaced by an empty one, so no size is chosen and
        // nothing is applied.
        if (!(supportedPreviewSizes instanceof ArrayList)) {
            supportedPreviewSizes = null;
        }
        if (supportedPreviewSizes == null) {
            supportedPreviewSizes = new ArrayList<>();
        }
        double viewWidth = this.previewWidth;
        double viewHeight = this.previewHeight;
        Double.isNaN(viewWidth);
        Double.isNaN(viewHeight);
        Double.isNaN(viewWidth);
        Double.isNaN(viewHeight);
        double viewRatio = viewWidth / viewHeight;
        double bestHeightGap = Double.MAX_VALUE;
        Camera.Size size = null;
        // Prefer a size with a close aspect ratio, then the closest height
        for (Camera.Size candidate : supportedPreviewSizes) {
            double sizeWidth = candidate.width;
            double sizeHeight = candidate.height;
            Double.isNaN(sizeWidth);
            Double.isNaN(sizeHeight);
            Double.isNaN(sizeWidth);
            Double.isNaN(sizeHeight);
            double sizeRatio = sizeWidth / sizeHeight;
            // A 1080x1920 view has ratio 0.5625, while a 1920x1080 size has ratio 1.78, outside
            // 0.1, so only the fallback loop can pick that size; there its height 1080 is a gap of
            // 0 from previewWidth. Strict < keeps the first of equal gaps.
            if (Math.abs(sizeRatio - viewRatio) <= 0.1d && Math.abs(candidate.height - this.previewWidth) < bestHeightGap) {
                bestHeightGap = Math.abs(candidate.height - this.previewWidth);
                size = candidate;
            }
        }
        if (size == null) {
            double nearestHeightGap = Double.MAX_VALUE;
            for (Camera.Size candidate : supportedPreviewSizes) {
                if (Math.abs(candidate.height - this.previewWidth) < nearestHeightGap) {
                    nearestHeightGap = Math.abs(candidate.height - this.previewWidth);
                    size = candidate;
                }
            }
        }
        Camera camera2 = this.camera;
        // Parameters are fetched again so the preview size is set on the values already applied to
        // the camera.
        Camera.Parameters parameters2 = camera2 != null ? camera2.getParameters() : null;
        if (size != null) {
            if (parameters2 != null) {
                parameters2.setPreviewSize(size.width, size.height);
            }
            try {
                Camera camera3 = this.camera;
                if (camera3 != null) {
                    camera3.setParameters(parameters2);
                }
                // Resizes the texture view for the chosen size and orientation; any exception
                // here, including one from setParameters, is swallowed.
                CaptureListener captureListener = this.listener;
                if (captureListener != null) {
                    int width = size.width;
                    int height = size.height;
                    int orientation = this.displayOrientation;
                    CameraActivity current = ((CameraActivity.CameraCallback) captureListener).activity;
                    CameraTextureView textureView = (CameraTextureView) current._$_findCachedViewById(R.id.sv_camera);
                    textureView.configureTransform(width, height, orientation);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        CaptureListener captureListener = this.listener;
        if (captureListener != null) {
            // The bytes are the JPEG data configured in openCamera.
            CameraActivity.savePictureFrom(((CameraActivity.CameraCallback) captureListener).activity, bytes);
        }
        // The preview is gone after each shot until openCamera is called again.
        releaseCamera();
    }

    public final void releaseCamera() {
        LogFile.log("about_camera", "回收镜头");
        Camera camera;
        // If stopPreview or release throws, release is tried once more in the catch.
        try {
            Camera camera2 = this.camera;
            if (camera2 != null) {
                camera2.stopPreview();
            }
            camera = this.camera;
            if (camera != null) {
                camera.release();
            }
        } catch (Exception e) {
            try {
                Camera camera3 = this.camera;
                if (camera3 != null) {
                    camera3.release();
                }
            } catch (Exception e1) {
            }
        }
        // Cleared even when release failed, so later calls see no camera.
        this.camera = null;
        this.state = CameraState.IDLE;
    }
}
