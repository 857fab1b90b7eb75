/*
 * Empty interface; CameraController casts its listener to CameraActivity.CameraCallback to reach
 * the activity.
 */
package app.camera;

public interface CaptureListener {
}
