/*
 * Failure side of the face check: it reports false to the caller, the same value as finding no
 * face, then closes the detector that detectFace created for this one request.
 */
package app.image.scan;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.vision.face.FaceDetector;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FaceFailureListener implements OnFailureListener {
   @Override
   public final void onFailure(@NotNull Exception it) {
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
