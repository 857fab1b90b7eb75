// Stand-in for the FaceUnity beauty-filter renderer (com.faceunity.nama.FURenderer), which needs native code and a
// GL context. It keeps its settings and runs queued events directly; frames pass through unchanged.
package com.faceunity.nama;

import android.content.Context;

import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.utils.BeautyPreference;

public class FURenderer {
    public interface OnTrackStatusChangedListener {
        void onTrackStatusChanged(int type, int status);
    }

    public interface OnDebugListener {
        void onFpsChanged(double fps, double callTime);
    }

    private int inputTextureType;
    private int cameraFacing;
    private int inputImageOrientation;
    private int deviceOrientation;
    private boolean autoSave;
    private boolean surfaceCreated;

    public static void setup(Context context) {
        BeautyPreference.init(context);
    }

    public void queueEvent(Runnable runnable) {
        runnable.run();
    }

    public void setIsAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    public void onCameraChanged(int cameraFacing, int orientation) {
        this.cameraFacing = cameraFacing;
        this.inputImageOrientation = orientation;
    }

    public void onDeviceOrientationChanged(int orientation) {
        this.deviceOrientation = orientation;
    }

    /**
     * The byte buffer, width and height are ignored here; the input texture id is handed straight
     * back.
     */
    public int onDrawFrameDualInput(byte[] data, int textureId, int width, int height) {
        return textureId;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        if (surfaceCreated && autoSave) {
            BeautyParameterModel.saveSettings();
        }
        surfaceCreated = false;
    }

    public static class Builder {
        private final FURenderer renderer = new FURenderer();

        public Builder(Context context) {
            BeautyPreference.init(context);
        }

        public Builder setInputTextureType(int type) {
            renderer.inputTextureType = type;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            renderer.cameraFacing = facing;
            return this;
        }

        public Builder setInputImageOrientation(int orientation) {
            renderer.inputImageOrientation = orientation;
            return this;
        }

        public Builder setIsAutoSave(boolean autoSave) {
            renderer.autoSave = autoSave;
            return this;
        }

        public FURenderer build() {
            return renderer;
        }
    }
}
