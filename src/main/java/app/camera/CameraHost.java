/*
 * Empty interface that CameraController implements; it declares no methods.
 */
package app.camera;

public interface CameraHost {
}
