package app.camera;

import y0.u.c.i;

public final class FacingFactory extends i implements y0.u.b.a {
    public static final FacingFactory INSTANCE = new FacingFactory();

    public FacingFactory() {
        super(0);
    }

    /**
     * Each invoke builds a new CameraFacing, which queries every camera.
     */
    @Override
    public Object invoke() {
        return new CameraFacing();
    }
}
