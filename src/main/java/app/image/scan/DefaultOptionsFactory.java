/*
 * Lazy initializer behind BitmapHelper.faceOptions, exposed as one shared INSTANCE: it builds face
 * detector options with every contour enabled and all other settings left at ML Kit defaults.
 */
package app.image.scan;

import com.google.mlkit.vision.face.FaceDetectorOptions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOptionsFactory extends Lambda implements Function0 {
   // creates the face detector options used by the face check
   @Override
   public Object invoke() {
        return new FaceDetectorOptions.Builder().setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();
    }

    public DefaultOptionsFactory(){
        super(0);
    }

    public static final DefaultOptionsFactory INSTANCE;
        static {
                INSTANCE = new DefaultOptionsFactory();
        }
}
