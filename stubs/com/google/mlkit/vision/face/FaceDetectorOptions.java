/* Stand-in for ML Kit face detection (com.google.mlkit, not on Maven Central; it runs a native model): the options a
 * detector is made with. */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int CONTOUR_MODE_ALL = 2;

    private final int contourMode;

    private FaceDetectorOptions(int contourMode) {
        this.contourMode = contourMode;
    }

    public static class Builder {
        private int contourMode = 1;

        public Builder setContourMode(int contourMode) {
            this.contourMode = contourMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(contourMode);
        }
    }
}
