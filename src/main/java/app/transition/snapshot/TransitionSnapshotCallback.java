/*
 * Shared-element transition callback for API 21 and up. Its only change is setting the view's
 * alpha to 1 before the framework captures the snapshot. The Parcelable comes back from the base
 * class unchanged.
 */
package app.transition.snapshot;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

@TargetApi(21)
public final class TransitionSnapshotCallback extends SharedElementCallback {
    @Override
    public Parcelable onCaptureSharedElementSnapshot(View view, Matrix viewToGlobalMatrix, RectF screenBounds) {
        // Capture the shared element fully opaque, even if it is faded out at this moment.
        if (view != null) {
            // Nothing puts back the earlier alpha after the capture, so the view stays fully
            // opaque.
            view.setAlpha(1f);
        }
        Parcelable snapshot = super.onCaptureSharedElementSnapshot(view, viewToGlobalMatrix, screenBounds);
        // A null snapshot from the base class makes this check throw instead of returning null.
        Intrinsics.checkExpressionValueIsNotNull((Object) snapshot, "super.onCaptureSharedEle…obalMatrix, screenBounds)");
        return snapshot;
    }
}
