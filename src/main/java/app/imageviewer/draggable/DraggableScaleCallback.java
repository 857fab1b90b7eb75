/*
 * Carries the image view to AnimatedShape as its scale callback; it adds no behavior of its own.
 */
package app.imageviewer.draggable;

import com.tech.chat.imageviewer.core.DraggableImageView;

public final class DraggableScaleCallback implements AnimatedShape.ScaleCallback {
     public final DraggableImageView view;

    public DraggableScaleCallback(DraggableImageView view) {
        this.view = view;
    }
}
