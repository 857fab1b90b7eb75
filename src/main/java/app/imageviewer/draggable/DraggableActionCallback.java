/*
 * Carries the image view to AnimatedShape, so ScaleAnimEndListener can reach that view's action
 * listener.
 */
package app.imageviewer.draggable;

import com.tech.chat.imageviewer.core.DraggableImageView;

public final class DraggableActionCallback implements AnimatedShape.ActionCallback {
     public final DraggableImageView view;

    public DraggableActionCallback(DraggableImageView view) {
        this.view = view;
    }
}
