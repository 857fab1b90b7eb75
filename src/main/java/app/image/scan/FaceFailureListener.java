package app.image.scan;

import com.google.mlkit.vision.face.FaceDetector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A detection failure is reported as false, the same as finding no face, and then the detector is
 * closed.
 */
public final class FaceFailureListener implements g.o.b.e.m.f {
   @Override
   public final void a(@NotNull Exception it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.result.invoke(false);
        this.detector.close();
    }

    public FaceFailureListener(Function1 result, FaceDetector detector) {
        this.result = result;
        this.detector = detector;
    }

    public final Function1 result;
    public final FaceDetector detector;

}
