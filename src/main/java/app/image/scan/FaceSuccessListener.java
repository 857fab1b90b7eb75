/*
 * Success side of the face check: ML Kit passes the list of detected faces, the caller gets true
 * when the list holds at least one, and the per-call detector is then closed.
 */
package app.image.scan;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.face.FaceDetector;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FaceSuccessListener<TResult> implements OnSuccessListener {
   @Override
   public void onSuccess(Object value) {
       List faces = (List)value;
       this.result.invoke(faces.size() > 0);
       this.detector.close();
    }

    public FaceSuccessListener(Function1 result, FaceDetector detector) {
        this.result = result;
        this.detector = detector;
    }

    public final Function1 result;
    public final FaceDetector detector;
}
