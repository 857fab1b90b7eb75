/*
 * Tracks a scale animation on an AnimatedShape. The shape's animating flag is true from start to
 * end. On end, the view's action listener, if one is set, is notified.
 */
package app.imageviewer.draggable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tech.chat.imageviewer.core.DraggableImageView;

public final class ScaleAnimEndListener extends AnimatorListenerAdapter {
     public final AnimatedShape shape;

    public ScaleAnimEndListener(AnimatedShape shape, float beforeViewLeft, float beforeViewTop, float originSpaceForScale, float scale) {
        this.shape = shape;
    }

    public void onAnimationEnd(Animator animation) {
        this.shape.animating = false;
        AnimatedShape.ActionCallback callback = this.shape.actionCallback;
        if (callback != null) {
            // Assumes the shape's action callback is a DraggableActionCallback; any other
            // implementation throws ClassCastException here.
            DraggableImageView.ActionListener actionListener = ((DraggableActionCallback)callback).view.getActionListener();
            if (actionListener != null) {
                actionListener.onAction();
            }
        }

    }

    public void onAnimationStart(Animator animation) {
        this.shape.animating = true;
    }
}
