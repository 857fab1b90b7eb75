/*
 * Switches the photo view's scale type around an AnimatedShape scale animation. On start it marks
 * the shape animating and switches to CENTER_CROP. On end it clears the flag and, when
 * needsFitCenter allows, returns to FIT_CENTER and resets the view's current shape. It then
 * applies the drag state using the listener's text and flag. With a null listener only the
 * animating flag changes.
 */
package app.imageviewer.draggable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.tech.chat.R;
import com.tech.chat.imageviewer.core.DraggableImageView;
import com.tech.chat.imageviewer.core.photoview.PhotoView;

import kotlin.jvm.internal.Intrinsics;

public final class ScaleAnimatorCallback extends AnimatorListenerAdapter {
     public final AnimatedShape shape;
     public final AnimatedShape.ShapeListener listener;

    public ScaleAnimatorCallback(AnimatedShape shape, float beforeViewLeft, float beforeViewTop, int longHeight, float longWidth, AnimatedShape.ShapeListener listener) {
        this.shape = shape;
        this.listener = listener;
    }

    public void onAnimationEnd(Animator animation) {
        this.shape.animating = false;
        AnimatedShape.ShapeListener shapeListener = this.listener;
        if (shapeListener != null) {
            // The listener must be a DraggableShapeListener, since it supplies the view, text and
            // flag used here.
            DraggableShapeListener callback = (DraggableShapeListener)shapeListener;
            if (DraggableImageView.needsFitCenter(callback.view)) {
                PhotoView photoView = (PhotoView)callback.view.findPhotoView(R.id.mDraggableImageViewPhotoView);
                Intrinsics.checkExpressionValueIsNotNull(photoView, "mDraggableImageViewPhotoView");
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // This is the view's current animatedShape, which may not be the shape this
                // callback was built with.
                AnimatedShape animatedShape = callback.view.animatedShape;
                if (animatedShape != null) {
                    animatedShape.reset();
                }
            }

            // Runs whether or not the fit-center step above took place.
            DraggableImageView.applyDragState(callback.view, callback.text, callback.flag);
        }

    }

    public void onAnimationStart(Animator animation) {
        this.shape.animating = true;
        AnimatedShape.ShapeListener shapeListener = this.listener;
        if (shapeListener != null) {
            PhotoView photoView = (PhotoView)((DraggableShapeListener)shapeListener).view.findPhotoView(R.id.mDraggableImageViewPhotoView);
            Intrinsics.checkExpressionValueIsNotNull(photoView, "mDraggableImageViewPhotoView");
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

    }
}
