/*
 * Holds IDLE, the value 0 that CameraController assigns after a release.
 */
package app.camera;

public final class CameraState {
    public static final int IDLE = 0;
    public static final CameraState DEFAULT = new CameraState();
}
