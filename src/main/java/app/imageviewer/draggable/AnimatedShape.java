package app.imageviewer.draggable;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * The moving frame of a DraggableImageView's photo: it grows from the bounds of the view the image
 * opened from (initInfo) to the viewer's size, and refresh() applies the current frame to the photo.
 */
public final class AnimatedShape {
    /** Callbacks to the image view; the implementations reach the view through their fields. */
    public interface ActionCallback {
    }

    public interface ScaleCallback {
    }

    public interface ShapeListener {
    }

    /** The frame an animation starts from. */
    public static final class Params {
        public final float startX;
        public final float startY;
        public final int width;
        public final int height;

        public Params(float startX, float startY, int width, int height) {
            this.startX = startX;
            this.startY = startY;
            this.width = width;
            this.height = height;
        }
    }

    public final DraggableParamsInfo initInfo;
    public final View target;
    public final float parentWidth;
    public final float parentHeight;
    public final ActionCallback actionCallback;
    public final ScaleCallback scaleCallback;
    public final float maxScale;
    public float viewLeft;
    public float viewTop;
    public float viewWidth;
    public float viewHeight;
    public float toOriginalScale;
    public float toYOffset;
    public Params params;
    public float currentX;
    public float currentY;
    public int currentWidth;
    public int currentHeight;
    public int paintAlpha = 255;
    public boolean animating;

    public AnimatedShape(DraggableParamsInfo initInfo, View target, int parentWidth, int parentHeight,
                         ActionCallback actionCallback, ScaleCallback scaleCallback) {
        this.initInfo = initInfo;
        this.target = target;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.actionCallback = actionCallback;
        this.scaleCallback = scaleCallback;
        this.maxScale = parentHeight;
        reset();
    }

    /** Grows the photo from the opening view's bounds to the viewer's size. */
    public final void start() {
        if (!initInfo.isValid()) {
            reset();
            refresh();
            return;
        }
        params = new Params(initInfo.viewLeft, initInfo.viewTop, initInfo.viewWidth, initInfo.viewHeight);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ExpandAnimatorListener(this, -initInfo.viewLeft, -initInfo.viewTop,
                parentWidth - initInfo.viewWidth, parentHeight - initInfo.viewHeight));
        animator.start();
    }

    /** The full-size frame. */
    public final void reset() {
        currentX = 0f;
        currentY = 0f;
        currentWidth = (int) parentWidth;
        currentHeight = (int) parentHeight;
        paintAlpha = 255;
    }

    public final void refresh() {
        target.setTranslationX(currentX);
        target.setTranslationY(currentY);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        if (lp != null && currentWidth > 0 && currentHeight > 0) {
            lp.width = currentWidth;
            lp.height = currentHeight;
            target.setLayoutParams(lp);
        }
        if (target.getParent() instanceof View && ((View) target.getParent()).getBackground() != null) {
            ((View) target.getParent()).getBackground().setAlpha(paintAlpha);
        }
    }
}
