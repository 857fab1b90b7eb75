/*
 * Draws one shape, either a circle or a rounded rectangle filling the view, with a transparent
 * paint under the SRC_OUT Porter-Duff mode. The three-argument constructor reads the shape and
 * corner radius from XML, and setCircle and setRadius can change them later. onSizeChanged keeps
 * the rectangle matched to the view size, and onDraw checks the circle flag on every draw.
 */
package com.tech.chat.widget.mask;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tech.chat.R;

public final class SrcOutMask extends View {

    public final Paint paint;
    public final RectF rect;
    /**
     * Chooses circle over rounded rectangle in onDraw; neither setter requests a redraw, so a
     * change appears only at the next draw.
     */
    public boolean circle  ;
    public float radius ;

    public final float getRadius() {
        return this.radius;
    }

    public final void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.circle) {
            if (canvas != null) {
                // Centre and radius both use the width, so in a view 200 wide and 100 tall a
                // circle of radius 100 reaches past the top and bottom edges.
                canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, (float)this.getWidth() / 2.0F, this.paint);
            }
        } else if (canvas != null) {
            // Before the first onSizeChanged the rectangle is still empty, so nothing is drawn.
            canvas.drawRoundRect(this.rect, this.radius, this.radius, this.paint);
        }

    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.rect.set(0.0F, 0.0F, (float)width, (float)height);
    }

    public final void setCircle(boolean circle) {
        this.circle = circle;
    }

    public SrcOutMask(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint(1);
        this.rect = new RectF();
        this.circle = false;
        this.radius = 0.0F;
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        this.paint.setAlpha(160);
        this.paint.setColor(this.getResources().getColor(android.R.color.transparent));
        if (attributeSet != null) {
            TypedArray it = context.obtainStyledAttributes(attributeSet, R.styleable.SrcOutMask, 0, 0);

            int index = 0;

            // Only attributes set in the XML are visited: index 1 is read as the circle flag,
            // index 0 as the radius, and any other index is ignored, so absent attributes keep the
            // defaults assigned above.
            for(int count = it.getIndexCount(); index < count; ++index) {
                int typeIndex = it.getIndex(index);
                if (typeIndex == 1) {
                    this.circle = it.getBoolean(typeIndex, false);
                } else if (typeIndex == 0) {
                    this.radius = it.getDimension(typeIndex, 0.0F);
                }
            }

            // The typed array must be recycled once reading ends and not used after.
            it.recycle();

        }

    }

    public SrcOutMask(Context context) {
        this(context, null, 0);
     }

    public SrcOutMask(Context context,AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
}
