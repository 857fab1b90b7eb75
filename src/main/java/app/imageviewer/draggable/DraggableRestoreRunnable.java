/*
 * Restores the draggable image view's zoom state. It recomputes the view's width-to-height ratio
 * and whether the image ratio is wider than it. Then it either rebuilds an AnimatedShape from the
 * saved DraggableParamsInfo and moves it straight to the saved bounds, or clears the saved info
 * and hands it to restoreParams. It writes the same viewRatio, isWide and animatedShape fields on
 * the view that DraggableSetupRunnable sets.
 */
package app.imageviewer.draggable;

import com.tech.chat.R;
import com.tech.chat.imageviewer.core.DraggableImageInfo;
import com.tech.chat.imageviewer.core.DraggableImageView;
import com.tech.chat.imageviewer.core.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

public final class DraggableRestoreRunnable implements Runnable {
     public final DraggableImageView imageView;
     public final float ratio;
     public final DraggableImageInfo imageInfo;
     public final boolean checkWide;
     public final boolean animate;

    public DraggableRestoreRunnable(DraggableImageView imageView, float ratio, DraggableImageInfo imageInfo, boolean checkWide, boolean animate) {
        this.imageView = imageView;
        this.ratio = ratio;
        this.imageInfo = imageInfo;
        this.checkWide = checkWide;
        this.animate = animate;
    }

    public final void run() {
        // Example: a 1080x1920 view gives 0.5625, so an image ratio of 1.0 counts as wide. A
        // height of 0 gives Infinity or NaN, and isWide then comes out false.
        this.imageView.viewRatio = (float)this.imageView.getWidth() * 1.0F / (float)this.imageView.getHeight();
        this.imageView.isWide = this.ratio > this.imageView.viewRatio;
        // With checkWide set, only images wider than the view are restored; otherwise any valid
        // saved info is used.
        if (this.imageInfo.draggableInfo.isValid() && (!this.checkWide || this.imageView.isWide)) {
            DraggableParamsInfo info = this.imageInfo.draggableInfo;
            PhotoView photoView = (PhotoView)this.imageView.findPhotoView(R.id.mDraggableImageViewPhotoView);
            Intrinsics.checkExpressionValueIsNotNull(photoView, "mDraggableImageViewPhotoView");
            this.imageView.animatedShape = new AnimatedShape(info, photoView, this.imageView.getWidth(), this.imageView.getHeight(), this.imageView.actionCallback, this.imageView.scaleCallback);
            AnimatedShape shape = this.imageView.animatedShape;
            // The shape's initInfo must also be valid, since its scaledViewWhRadio is the divisor
            // below.
            if (shape != null && shape.initInfo.isValid()) {
                // Put the shape back at the saved bounds and fit its height into the view.
                DraggableParamsInfo initInfo = shape.initInfo;
                shape.viewHeight = initInfo.viewHeight;
                shape.viewWidth = initInfo.viewWidth;
                shape.viewLeft = initInfo.viewLeft;
                shape.viewTop = initInfo.viewTop;
                // Example: a parentWidth of 1080 and a scaledViewWhRadio of 540 give 2, which is
                // then capped at maxScale.
                shape.toOriginalScale = shape.parentWidth / initInfo.scaledViewWhRadio;
                if (shape.toOriginalScale > shape.maxScale) {
                    shape.toOriginalScale = shape.maxScale;
                }

                // Half the gap between maxScale and the chosen scale: maxScale 3 with scale 2
                // gives an offset of 0.5.
                shape.toYOffset = (shape.maxScale - shape.toOriginalScale) / 2;
            }

            // The true flag marks the restore path; DraggableSetupRunnable passes false.
            DraggableImageView.updateZoomState(this.imageView, true, this.animate);
        } else {
            // Replaces the rejected info with an all-defaults record, whose isValid() is false,
            // before falling back to restoreParams.
            this.imageInfo.draggableInfo = new DraggableParamsInfo(0, 0, 0, 0, 0.0F, 31);
            this.imageView.restoreParams(this.imageInfo);
        }
    }
}
