/*
 * Captures the image view plus the text and flag that ScaleAnimatorCallback passes to
 * applyDragState when the scale animation ends.
 */
package app.imageviewer.draggable;

import com.tech.chat.imageviewer.core.DraggableImageView;

public final class DraggableShapeListener implements AnimatedShape.ShapeListener {
     public final DraggableImageView view;
     public final String text;
     public final boolean flag;

    public DraggableShapeListener(DraggableImageView view, String text, boolean flag) {
        this.view = view;
        this.text = text;
        this.flag = flag;
    }
}
