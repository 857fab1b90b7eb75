/*
 * Adds pinch zoom, double-tap zoom and drag panning to an image by driving one Matrix that is
 * applied through setImageMatrix. onGlobalLayout fits and centers each new drawable or view size
 * and records the fit as minScale, the lower zoom bound. Pinch zoom stays between minScale and 3,
 * and a double tap animates toward 1.5 or back to minScale through ZoomAnimator. onTouch feeds
 * both gesture detectors, then pans by the movement of the fingers' centroid, while
 * clampTranslation and the pan code stop the edges from pulling inward.
 */
package com.tech.chat.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * True while a ZoomAnimator is stepping; it blocks new double taps and is cleared when the
     * animator lands on its target.
     */
    public boolean animating;
    /**
     * The fit scale from onGlobalLayout, at most 1 because that method only ever lowers it from 1.
     */
    public float minScale = 1.0f;
    public final float[] matrixValues = new float[9];

    public ScaleGestureDetector scaleDetector = null;
    public final Matrix matrix = new Matrix();
    public float lastX, lastY;
    public int touchSlop;
    public boolean isDragging;
    /**
     * The finger count at the last event; when it changes, the pan anchor is reset so that adding
     * or lifting a finger doesn't make the image jump.
     */
    public int lastPointerCount;
    public boolean allowVertical = true;
    public boolean allowHorizontal = true;
    public GestureDetector gestureDetector = null;
    /** The drawable and view size that the matrix was last fitted to. */
    public Drawable fittedDrawable;
    public int fittedWidth, fittedHeight;


    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context cx, AttributeSet attr) {
        super(cx, attr);
        // setImageMatrix only takes effect with the MATRIX scale type; other types make ImageView
        // compute its own matrix.
        super.setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(cx).getScaledTouchSlop();
        gestureDetector = new GestureDetector(cx, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (animating) return true;
                float x = e.getX();
                float y = e.getY();
                // Below 1.5 the view zooms in to 1.5 around the tap point, and otherwise it zooms
                // back to minScale, using the same 16 ms step as the animator.
                if (getScale() < 1.5f) {
                    postDelayed(new ZoomAnimator(1.5f, x, y), 16);
                    animating = true;
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                    animating = true;
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(cx, this);
        this.setOnTouchListener(this);
    }

    /**
     * Gives the drawable's bounds after the current matrix, in view coordinates. With no drawable
     * the rect is empty, so callers treat it as smaller than the view.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (null != d) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    public final float getScale() {
        // Only uniform scales and translations are applied, so the x scale entry is the zoom
        // factor.
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * 在缩放时，进行图片显示范围的控制
     */
    public final void clampTranslation() {
        // On an axis where the image is at least as large as the view, a gap at either edge is
        // closed; on an axis where it is smaller, the image is centered. Example: a view 1080 wide
        // and an image 600 wide with its right edge at 700 give deltaX = 540 - 700 + 300 = 140,
        // which moves the image's center from 400 to 540.
        RectF rectF = getMatrixRectF();

        int width = getWidth();
        int height = getHeight();

        float deltaX = 0, deltaY = 0;

        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }
        if (rectF.width() < width) {
            deltaX = width * 0.5f - rectF.right + 0.5f * rectF.width();
        }
        if (rectF.height() < height) {
            deltaY = height * 0.5f - rectF.bottom + 0.5f * rectF.height();
        }
        matrix.postTranslate(deltaX, deltaY);


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // This runs on every global layout in the window, but the matrix is reset and fitted only
        // for a new drawable or a new view size, so a layout elsewhere keeps the zoom and pan.
        if (getDrawable() == fittedDrawable && getWidth() == fittedWidth && getHeight() == fittedHeight) return;
        // These are recorded before the null check, so a view without a drawable isn't refitted on
        // every layout either.
        fittedDrawable = getDrawable();
        fittedWidth = getWidth();
        fittedHeight = getHeight();
        matrix.reset();
        Drawable d = this.getDrawable();
        // With no drawable the matrix stays reset and minScale keeps its earlier value.
        if (d == null) return;
        int width = getWidth();
        int height = getHeight();
        int intrinsicWidth = d.getIntrinsicWidth();
        int intrinsicHeight = d.getIntrinsicHeight();
        /**
         * Math.Min  图片缩小铺满
         */
        float scale = 1.0f;

        // An image that fits stays at scale 1 and is never enlarged. Otherwise the scale fits the
        // side that overflows, or the tighter of the two sides when both overflow. Example: a view
        // of 1080x1920 and an image of 2160x1440 give 1080/2160 = 0.5.
        if (intrinsicWidth > width && intrinsicHeight <= height) {
            scale = width * 1.0f / intrinsicWidth;
        }
        if (intrinsicHeight > height && intrinsicWidth <= width) {
            scale = height * 1.0f / intrinsicHeight;
        }
        if (intrinsicWidth > width && intrinsicHeight > height) {
            scale = Math.min(width * 1.0f / intrinsicWidth, height * 1.0f / intrinsicHeight);
        }
        minScale = scale;
        // Centers the image at its natural size using integer division, then scales it about the
        // view center. In the example, the translation (-540, 240) places the image at 0.5x about
        // (540, 960), which gives 0..1080 by 600..1320: full width, centered vertically.
        matrix.postTranslate((width - intrinsicWidth) / 2,
                (height - intrinsicHeight) / 2);
        matrix.postScale(scale, scale, getWidth() / 2,
                getHeight() / 2);
        this.setImageMatrix(matrix);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (null == getDrawable()) return true;
        // The view scales only when growing below 3 or shrinking above minScale, and the factor is
        // clipped so the result lands inside [minScale, 3]. Example: scale 2.8 with factor 1.2
        // would give 3.36, so the factor becomes 3/2.8 and the result is exactly 3.
        if ((scale < 3 && scaleFactor > 1.0f)
                || (scale > minScale && scaleFactor < 1.0f)
                ) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > 3) {
                scaleFactor = 3 / scale;
            }
            matrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
            clampTranslation();
            this.setImageMatrix(matrix);
        }
        // Returning true marks the event as handled, so the detector measures the next factor from
        // this event instead of adding up skipped ones.
        return true;

    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Once the double tap is recognized, this event goes no further, so neither scaling nor
        // panning sees it.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }

        scaleDetector.onTouchEvent(motionEvent);

        float cx = 0, cy = 0;
        int pointerCount = motionEvent.getPointerCount();

        for (int i = 0; i < pointerCount; i++) {
            cx += motionEvent.getX(i);
            cy += motionEvent.getY(i);
        }
        cx /= pointerCount;
        cy /= pointerCount;
        // Example: one finger is at (100,100) and a second lands at (300,100). The centroid jumps
        // to (200,100), and without this reset the image would move 100 px.
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastX = cx;
            lastY = cy;
        }
        lastPointerCount = pointerCount;
        RectF rectF = getMatrixRectF();
        // getAction keeps the pointer index bits, so secondary-pointer down and up events match no
        // case here; the pointer-count check above covers them.
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // When the image is larger than the view on either axis, the parent is asked not
                // to intercept, so it doesn't take the drag for its own scrolling.
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float dx = cx - lastX;
                float dy = cy - lastY;
                if (!isDragging) {
                    // The anchor moves forward on every move event, so a single move step has to
                    // cover touchSlop to start a drag; after that, dragging stays on until the
                    // finger count changes.
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isDragging) {

                    if (getDrawable() != null) {
                        allowVertical = true;
                        allowHorizontal = true;
                        // An axis on which the image is smaller than the view is not panned.
                        if (rectF.width() < getWidth()) {
                            allowHorizontal = false;
                            dx = 0;
                        }
                        if (rectF.height() < getHeight()) {
                            allowVertical = false;
                            dy = 0;
                        }
                        matrix.postTranslate(dx, dy);
                        rectF = getMatrixRectF();
                        float deltaX = 0, deltaY = 0;

                        int width = getWidth();
                        int height = getHeight();

                        // After the move, edges that were pulled inside the view are snapped back,
                        // but only on the axes that allow panning.
                        if (rectF.top > 0 && allowVertical) {
                            deltaY = -rectF.top;
                        }
                        if (rectF.bottom < height && allowVertical) {
                            deltaY = height - rectF.bottom;
                        }
                        if (rectF.left > 0 && allowHorizontal) {
                            deltaX = -rectF.left;
                        }
                        if (rectF.right < width && allowHorizontal) {
                            deltaX = width - rectF.right;
                        }
                        matrix.postTranslate(deltaX, deltaY);
                        setImageMatrix(matrix);
                    }
                }
                lastX = cx;
                lastY = cy;

            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Setting this to zero makes the next touch count as a change in finger count,
                // which resets the anchor.
                lastPointerCount = 0;
                break;
        }

        return true;
    }

    /**
     * Zooms in 7% steps every 16 ms around a fixed pivot, then makes one exact correction.
     * Example: going from 1.0 to 1.5 takes six steps, since 1.07^5 ≈ 1.40 and 1.07^6 ≈ 1.50.
     */
    public class ZoomAnimator implements Runnable {
        public float stepFactor;
        public float targetScale;
        public float pivotX, pivotY;

        public ZoomAnimator(float target, float fx, float fy) {
            targetScale = target;
            pivotX = fx;
            pivotY = fy;
            // At an equal scale, 0.93 is chosen: the first run steps down once, and the final
            // correction scales straight back.
            if (getScale() < target) {
                stepFactor = 1.07f;
            } else {
                stepFactor = 0.93f;
            }
        }

        @Override
        public void run() {
            matrix.postScale(stepFactor, stepFactor, pivotX, pivotY);
            clampTranslation();
            setImageMatrix(matrix);
            float scale = getScale();
            if ((stepFactor > 1 && scale < targetScale)
                    || (stepFactor < 1 && targetScale < scale)) {
                postDelayed(this, 16);
            } else {
                // The last step usually overshoots, so scaling by target/current lands exactly on
                // the target before clamping again and clearing animating.
                float s = targetScale / scale;
                matrix.postScale(s, s, pivotX, pivotY);
                clampTranslation();
                setImageMatrix(matrix);
                animating = false;
            }
        }
    }

}
