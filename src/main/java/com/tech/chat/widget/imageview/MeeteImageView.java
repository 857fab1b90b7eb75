/*
 * Image view that clips its content to a circle or a rounded rectangle. It replaces each image
 * with a positive intrinsic size by a reduced bitmap cropped to the view's aspect ratio. Incoming
 * images are kept in the drawable field, and scaleDrawable renders them once a size is known.
 * onMeasure rebuilds the clip path and calls scaleDrawable again, so a size change re-crops the
 * kept original. Circle mode and corner radius come from styled attributes or setters and take
 * effect at the next measure.
 */
package com.tech.chat.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tech.chat.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MeeteImageView extends ImageView {
    public Drawable drawable;
    public final Paint paint;
    public final Rect srcRect;
    public final Rect dstRect;
    public int viewWidth;
    public int viewHeight;
    public boolean circle;
    public float radius;
    public final RectF rectF;
    public Path circlePath;
    public Path roundRectPath;

    public final float getRadius() {
        return this.radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore limit the clip to this draw, so later drawing on the same canvas is not
        // clipped.
        canvas.save();
        if (this.circle) {
            canvas.clipPath(this.circlePath);
        } else {
            canvas.clipPath(this.roundRectPath);
        }

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        if (this.circle) {
            this.circlePath.reset();
            // The circle is centered with a radius of half the shorter side, so a 200 by 120 view
            // gets radius 60.
            this.circlePath.addCircle((float) this.viewWidth / 2.0F, (float) this.viewHeight / 2.0F, (float) Math.min(this.viewWidth, this.viewHeight) / 2.0F, Path.Direction.CW);
        } else {
            this.rectF.set(0.0F, 0.0F, (float) this.viewWidth, (float) this.viewHeight);
            this.roundRectPath.reset();
            this.roundRectPath.addRoundRect(this.rectF, this.radius, this.radius, Path.Direction.CW);
        }

        this.scaleDrawable();
    }

    // Renders the drawable into a bitmap and crops it to the view's aspect ratio.
    public final void scaleDrawable() {
        // Before the first measure both sizes are 0, so the image is only stored; onMeasure
        // repeats this call once a size exists.
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            Drawable source = this.drawable;
            if (source != null) {
                int width = source.getIntrinsicWidth();
                int height = source.getIntrinsicHeight();
                // A drawable with no positive intrinsic size cannot be rasterized at a fixed size,
                // so it is shown unchanged.
                if (width <= 0 || height <= 0) {
                    super.setImageDrawable(this.drawable);
                    return;
                }
                int width1 = source.getIntrinsicWidth();
                int height1 = source.getIntrinsicHeight();
                // Shrinks the raster by an integer factor based on the shorter side. For example,
                // 3000 by 2000 gives 2000/1000+1 = 3 and a 1000 by 666 bitmap, while sides under
                // 1000 keep factor 1.
                int scale = Math.min(width1, height1) / 1000 + 1;
                int bitWidth = width1 / scale;
                int bitHeight = height1 / scale;
                Bitmap bitmap = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_8888);

                try {
                    Canvas canvas = new Canvas(bitmap);
                    source.setBounds(0, 0, bitWidth, bitHeight);
                    source.draw(canvas);
                } catch (Exception ignored) {
                }

                bitWidth = bitmap.getWidth();
                bitHeight = bitmap.getHeight();
                int viewWidth = this.viewWidth;
                int viewHeight = this.viewHeight;
                // The output size is reduced the same way with step 500, so a 1080 by 1080 view
                // gives factor 3 and a 360 by 360 result.
                scale = Math.min(viewWidth, viewHeight) / 500 + 1;
                int newWidth = viewWidth / scale;
                int newHeight = viewHeight / scale;
                float newWidthF = (float)newWidth;
                float newHeightF = (float)newHeight;
                float bitWidthF = (float)bitWidth;
                float bitHeightF = (float)bitHeight;
                Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(result);
                // When the view is at least as wide in aspect as the bitmap, keep the full width
                // and take a strip from the top of matching height. For example, a 1000 by 666
                // bitmap into 360 by 180 uses source rows 0 to 500.
                if (newWidthF / newHeightF >= bitWidthF / bitHeightF) {
                    this.dstRect.top = 0;
                    this.dstRect.left = 0;
                    this.dstRect.right = newWidth;
                    this.dstRect.bottom = newHeight;
                    this.srcRect.top = 0;
                    this.srcRect.left = 0;
                    this.srcRect.right = bitWidth;
                    this.srcRect.bottom = (int)(bitWidthF / newWidthF * newHeightF);
                    resultCanvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
                } else {
                    this.dstRect.top = 0;
                    this.dstRect.left = 0;
                    this.dstRect.right = newWidth;
                    this.dstRect.bottom = newHeight;
                    // Otherwise keep the full height and crop equally from both sides. For
                    // example, 1000 by 666 into 360 by 360 gives dx = (1000 - 666) / 2 = 167, so
                    // source columns 167 to 833.
                    int dx = (bitWidth - (int)(bitHeightF / newHeightF * newWidthF)) / 2;
                    this.srcRect.left = dx;
                    this.srcRect.top = 0;
                    this.srcRect.right = bitWidth - dx;
                    this.srcRect.bottom = bitHeight;
                    resultCanvas.drawBitmap(bitmap, this.srcRect, this.dstRect, this.paint);
                }

                // Calling super bypasses this class's override, which would store the result as
                // the new original and call scaleDrawable again without end.
                super.setImageDrawable(new BitmapDrawable(result));
            }

        }
    }

    /**
     * Neither this setter nor setRadius rebuilds the clip paths, so the change appears after the
     * next onMeasure.
     */
    public final void setCircle(boolean circle) {
        this.circle = circle;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap or drawable is ignored, and the current image stays.
        if (bitmap == null) {
            return;
        }
        this.drawable = new BitmapDrawable(bitmap);
        this.scaleDrawable();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        this.drawable = drawable;
        this.scaleDrawable();
    }

    public MeeteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        this.circlePath = new Path();
        this.roundRectPath = new Path();
        this.circle = true;
        this.rectF = new RectF();

        if (attrs != null) {
            // Index 1 sets circle mode (default true) and index 0 sets the corner radius. Only
            // attributes that have a value are visited by this loop.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MeeteImageView, 0, 0);
            int count = typedArray.getIndexCount();

            for(int i = 0; i < count; ++i) {
                int attr = typedArray.getIndex(i);
                if (attr == 1) {
                    this.circle = typedArray.getBoolean(attr, true);
                } else if (attr == 0) {
                    this.radius = typedArray.getDimension(attr, 0.0F);
                }
            }

            typedArray.recycle();
        }

    }

    public MeeteImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 drops attrs and bit 4 drops defStyleAttr, as the two shorter constructors
        // below use it.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MeeteImageView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public MeeteImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
