// Stand-in for the Agora capture library's camera manager (io.agora.capture.video.camera.CameraVideoManager), which
// drives the device camera. It keeps the settings it is given and the capture state.
package io.agora.capture.video.camera;

import android.content.Context;
import android.view.TextureView;

import io.agora.capture.framework.modules.processors.IPreprocessor;

/**
 * Setters only store values and start or stop only flip a flag, so no camera opens and no frames
 * reach the preview or preprocessor.
 */
public class CameraVideoManager {
    private final Context context;
    private final IPreprocessor preprocessor;
    private int width;
    private int height;
    private int frameRate;
    private int facing;
    private int mirror;
    private TextureView localPreview;
    private boolean capturing;

    public CameraVideoManager(Context context, IPreprocessor preprocessor) {
        this.context = context;
        this.preprocessor = preprocessor;
    }

    public IPreprocessor getPreprocessor() {
        return preprocessor;
    }

    public void setPictureSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public void setLocalPreviewMirror(int mode) {
        this.mirror = mode;
    }

    public void setLocalPreview(TextureView view) {
        this.localPreview = view;
    }

    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public void switchCamera() {
        facing = facing == 0 ? 1 : 0;
    }
}
