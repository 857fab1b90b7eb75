/*
 * Shows an image that fits the view on each layout and then supports pinch zoom, animated
 * double-tap zoom and dragging, all by changing one shared Matrix. onGlobalLayout sets the fitted
 * scale as minScale; onScale, ZoomAnimator and the drag code in onTouch post-multiply the matrix
 * and then push it with setImageMatrix. Pinch zoom is clamped between minScale and 3, double tap
 * toggles between 1.5 and minScale, and constrainTranslation closes edge gaps or centers an axis
 * that is smaller than the view. While the image is larger than the view, the parent is told not
 * to intercept touches.
 */
package com.chat.albumlib.ui;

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
     * Set by onGlobalLayout to the fit scale, which is always 1 or less. It is the lower bound for
     * pinching and the zoom-out target for double tap.
     */
    public float minScale = 1f;
    /**
     * Scratch buffer reused by getScale to avoid allocating on every call.
     */
    public final float[] matrixValues = new float[9];
    public ScaleGestureDetector scaleDetector = null;
    /**
     * The one transform for the image. Every gesture edits it in place and then hands it to
     * setImageMatrix.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Minimum focus movement, in pixels, before a move counts as a drag.
     */
    public int touchSlop;
    /**
     * Drag baseline. It resets whenever the number of pointers changes, so adding or lifting a
     * finger does not make the image jump.
     */
    public float lastFocusX;
    public float lastFocusY;
    /** 标记拖拽** */
    public boolean isDragging;
    /** 上一次触摸的手指数** */
    public int lastPointerCount;
    /** 是否允许左右移动图片** */
    public boolean allowHorizontal = true;
    /** 是否允许上下移动图片** */
    public boolean allowVertical = true;
    /** 双击手势** */
    public GestureDetector gestureDetector;
    /** 是否正在缩放** */
    public boolean animating;
    /**
     * Drawable and size of the last fit. onGlobalLayout compares against them and skips refitting
     * so the user's zoom survives later layout passes.
     */
    private Drawable fittedDrawable;
    private int fittedWidth = -1;
    private int fittedHeight = -1;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix set through setImageMatrix only takes effect with ScaleType.MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Ignores double taps while a zoom animation runs, so two animators never fight
                // over the matrix.
                if (animating) {
                    return true;
                }
                final float x = e.getX();
                final float y = e.getY();
                // Zooms in to 1.5 around the tap point, or zooms back out to minScale when already
                // at 1.5 or more.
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
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * The drawable's bounds mapped through the current matrix, in view coordinates. The rect is
     * empty when there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * MSCALE_X gives the zoom because every scale applied here is uniform and no rotation is used.
     */
    public final float getScale() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Returning true lets the detector keep delivering onScale for this gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Animates toward targetScale by one fixed step per frame, rescheduling itself every 16 ms,
     * and clears animating when it finishes.
     */
    public class ZoomAnimator implements Runnable {
        public float focusX;
        public float focusY;
        public float targetScale;
        public float scaleStep;

        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // Grows by 7% or shrinks by 7% per frame, depending on which side of the target the
            // current scale lies.
            if (getScale() < targetScale) {
                scaleStep = 1.07f;
            } else {
                scaleStep = 0.93f;
            }
        }

        @Override
        public void run() {
            matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            constrainTranslation();
            setImageMatrix(matrix);
            float currentScale = getScale();
            // Example: going from 1.0 to 1.5 takes six frames (1.07^6 ≈ 1.5007), and then the
            // final branch runs.
            if ((scaleStep > 1f && currentScale < targetScale) || (scaleStep < 1f && targetScale < currentScale)) {
                postDelayed(this, 16);
            } else {
                // Corrects the overshoot so the scale ends exactly at targetScale, e.g.
                // 1.5/1.5007.
                float scale = targetScale / currentScale;
                matrix.postScale(scale, scale, focusX, focusY);
                constrainTranslation();
                setImageMatrix(matrix);
                animating = false;
            }

        }
    }

    /**
     * 缩放时， 有边界距离差别时， 调整使得图片不出边界
     */
    public final void constrainTranslation() {
        // Computes a single corrective shift from the current bounds and applies it with one
        // postTranslate.
        float tranX = 0;
        float tranY = 0;
        RectF rectF = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        // When the image is at least as wide as the view, this closes a gap on the left or the
        // right.
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                tranX = -rectF.left;
            }
            if (rectF.right < width) {
                tranX = width - rectF.right;
            }
        }
        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                tranY = -rectF.top;
            }
            if (rectF.bottom < height) {
                tranY = height - rectF.bottom;
            }
        }
        // 图片小于视图时，居中显示
        if (rectF.width() < width) {
            // Moves the image's center to the view's center. For example, a 400-wide image
            // spanning 100..500 in a 1000-wide view gets tranX = 500 - 500 + 200 = 200, so it ends
            // up spanning 300..700.
            tranX = width * 0.5f - rectF.right + 0.5f * rectF.width();
        }
        if (rectF.height() < height) {
            tranY = height * 0.5f - rectF.bottom + 0.5f * rectF.height();
        }
        matrix.postTranslate(tranX, tranY);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener refits the image after layouts; it is removed again on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Drawable drawable = getDrawable();
        // Refits only when the drawable or the view size has changed.
        if (drawable == fittedDrawable && getWidth() == fittedWidth && getHeight() == fittedHeight) {
            return;
        }
        fittedDrawable = drawable;
        fittedWidth = getWidth();
        fittedHeight = getHeight();
        // Resetting first means the fit starts from the identity. With no drawable, the matrix is
        // simply left at identity.
        matrix.reset();
        if (drawable == null) {
            return;
        }
        final int width = getWidth();
        final int height = getHeight();
        // 根据视图大小和图片支持，进行初步缩放
        int drawableWidth = drawable.getIntrinsicWidth();
        // Example: a 2000x1000 image in a 1000x1000 view is only too wide, so scale = 0.5. An
        // image smaller than the view on both axes keeps scale 1.
        int drawableHeight = drawable.getIntrinsicHeight();
        float scale = 1.0f;
        if (drawableWidth > width && drawableHeight <= height) {
            scale = width * 1.0f / drawableWidth;
        }
        if (drawableHeight > height && drawableWidth <= width) {
            scale = height * 1.0f / drawableHeight;
        }
        if (drawableWidth > width && drawableHeight > height) {
            float scaleW = width * 1.0f / drawableWidth;
            float scaleH = height * 1.0f / drawableHeight;
            scale = Math.min(scaleW, scaleH);
        }
        // 初始化最小缩放因子
        minScale = scale;
        // Centers the unscaled image using integer division, which drops half a pixel when the
        // difference is odd. The next line scales about the view center, so the image stays
        // centered.
        matrix.postTranslate((width - drawableWidth) / 2, (height - drawableHeight) / 2);
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        setImageMatrix(matrix);

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float currentScale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Acts only when zooming in below 3 or zooming out above minScale. The factor is then
        // clamped; for example, at 2.8 with a factor of 1.2 it becomes 3/2.8 ≈ 1.071.
        if ((currentScale < 3 && scaleFactor > 1.0) || (currentScale > minScale && scaleFactor < 1)) {
            if (scaleFactor * currentScale < minScale) {
                scaleFactor = minScale / currentScale;
            }
            // 最大放大倍数
            if (scaleFactor * currentScale > 3f) {
                scaleFactor = 3.0f / currentScale;
            }
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            constrainTranslation();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // gestureDetector处理双击
        if (gestureDetector.onTouchEvent(event)) {
            // When the double tap is recognized, the event is consumed and goes to neither the
            // scale detector nor the drag code.
            return true;
        }
        // scaleDetector的滑动事件由他自己内部响应
        scaleDetector.onTouchEvent(event);
        // 下面处理手指在图片上拖动事件，多指触摸记录滑动中心坐标
        int pointerCount = event.getPointerCount();
        // Uses the average of all pointer positions as the focus, so two-finger movement pans as
        // well.
        float focusX = 0, focusY = 0;
        for (int i = 0; i < pointerCount; i++) {
            focusX += event.getX(i);
            focusY += event.getY(i);
        }
        focusX /= pointerCount;
        focusY /= pointerCount;
        // On a change of finger count, the baseline moves to the new focus, so the next move
        // starts from dx = dy = 0.
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
        lastPointerCount = pointerCount;
        // 计算视图移动方向
        RectF rectF = getMatrixRectF();
        // getAction is not masked, so secondary-pointer down and up events fall through to
        // default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 放大状态不允许父容器拦截触摸时间
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    // While zoomed past the view on either axis, the parent (for example a pager)
                    // is kept from stealing the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forces the next gesture to start with a fresh baseline.
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // 放大状态不允许父容器拦截触摸时间
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                float dx = focusX - lastFocusX;
                float dy = focusY - lastFocusY;
                if (!isDragging) {
                    // Once the focus has moved at least touchSlop from the baseline, dragging
                    // stays on until the pointer count changes.
                    isDragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isDragging && getDrawable() != null) {
                    allowHorizontal = true;
                    allowVertical = true;
                    // An axis that is smaller than the view is locked, because
                    // constrainTranslation keeps it centered.
                    if (rectF.width() < getWidth()) {
                        dx = 0;
                        allowHorizontal = false;
                    }
                    if (rectF.height() < getHeight()) {
                        dy = 0;
                        allowVertical = false;
                    }
                    matrix.postTranslate(dx, dy);
                    // 控制移动不越过边界
                    RectF rectF1 = getMatrixRectF();
                    // Second pass: after applying the move, pulls back any edge that left a gap,
                    // but only on axes that are allowed to move.
                    dx = 0;
                    dy = 0;
                    int width = getWidth();
                    int height = getHeight();
                    if (rectF1.top > 0 && allowVertical) {
                        dy = -rectF1.top;
                    }
                    if (rectF1.bottom < height && allowVertical) {
                        dy = height - rectF1.bottom;
                    }
                    if (rectF1.left > 0 && allowHorizontal) {
                        dx = -rectF1.left;
                    }
                    if (rectF1.right < width && allowHorizontal) {
                        dx = width - rectF1.right;
                    }
                    matrix.postTranslate(dx, dy);
                    setImageMatrix(matrix);
                }
                // The baseline follows each move, so the next dx and dy are incremental.
                lastFocusX = focusX;
                lastFocusY = focusY;
                break;
            default:
                break;
        }
        return true;
    }
}
