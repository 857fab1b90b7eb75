/*
 * Starts the draggable image transition. It recomputes the view's width-to-height ratio and isWide
 * flag, then builds a fresh AnimatedShape from the image's saved DraggableParamsInfo without
 * checking isValid(). It starts that shape and updates the zoom state with the restore flag false.
 * Unlike DraggableRestoreRunnable, it has no fallback to restoreParams.
 */
package app.imageviewer.draggable;

import com.tech.chat.R;
import com.tech.chat.imageviewer.core.DraggableImageInfo;
import com.tech.chat.imageviewer.core.DraggableImageView;
import com.tech.chat.imageviewer.core.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

public final class DraggableSetupRunnable implements Runnable {
     public final DraggableImageView imageView;
     public final float ratio;
     public final DraggableImageInfo imageInfo;
     public final boolean animate;

    public DraggableSetupRunnable(DraggableImageView imageView, float ratio, DraggableImageInfo imageInfo, boolean animate) {
        this.imageView = imageView;
        this.ratio = ratio;
        this.imageInfo = imageInfo;
        this.animate = animate;
    }

    public final void run() {
        this.imageView.viewRatio = (float)this.imageView.getWidth() * 1.0F / (float)this.imageView.getHeight();
        this.imageView.isWide = this.ratio > this.imageView.viewRatio;
        DraggableParamsInfo info = this.imageInfo.draggableInfo;
        PhotoView photoView = (PhotoView)this.imageView.findPhotoView(R.id.mDraggableImageViewPhotoView);
        Intrinsics.checkExpressionValueIsNotNull(photoView, "mDraggableImageViewPhotoView");
        // The new shape replaces any earlier one on the view, so later callbacks such as
        // ScaleAnimatorCallback see this instance.
        this.imageView.animatedShape = new AnimatedShape(info, photoView, this.imageView.getWidth(), this.imageView.getHeight(), this.imageView.actionCallback, this.imageView.scaleCallback);
        AnimatedShape shape = this.imageView.animatedShape;
        if (shape != null) {
            shape.start();
        }

        DraggableImageView.updateZoomState(this.imageView, false, this.animate);
    }
}
