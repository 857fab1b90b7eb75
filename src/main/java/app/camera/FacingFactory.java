/*
 * Function0 given to Kotlin lazy to build the shared CameraFacing; invoke constructs one, which
 * scans the cameras.
 */
package app.camera;

import kotlin.jvm.internal.Lambda;

public final class FacingFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final FacingFactory INSTANCE = new FacingFactory();

    public FacingFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new CameraFacing();
    }
}
