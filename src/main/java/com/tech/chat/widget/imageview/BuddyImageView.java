/*
 * Avatar view built on MeeteImageView's clipped image. After the normal draw it strokes a circular
 * ring, runs an overlay hook for subclasses, and can draw a small badge bitmap in the bottom-right
 * corner. Ring color and width, the badge bitmap and whether it shows come from four styled
 * attributes or from setters. The border-color and ring-width setters copy the value into the ring
 * paint and request a redraw that may be posted from any thread.
 */
package com.tech.chat.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nearby.chat.social.online.R;

import app.capture.DeviceInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class BuddyImageView extends MeeteImageView {
    public final Paint ringPaint;
    public float ringWidth;
    public int borderColor;
    public boolean showSmallIcon;
    public Bitmap smallIcon;
    public Rect smallIconSrcRect;
    public Rect smallIconDstRect;
    public Paint smallIconPaint;

    // Extra drawing step run after the ring is drawn; empty by default.
    public void drawOverlay(Canvas canvas) {
    }

    public final int getBorderColor() {
        return this.borderColor;
    }

    public final float getRingWidth() {
        return this.ringWidth;
    }

    public final Bitmap getSmallIcon() {
        return this.smallIcon;
    }

    public final void setBorderColor(int value) {
        this.borderColor = value;
        this.ringPaint.setColor(value);
        this.postInvalidate();
    }

    public final void setRingWidth(float value) {
        this.ringWidth = value;
        this.ringPaint.setStrokeWidth(value);
        this.postInvalidate();
    }

    public final void setShowSmallIcon(boolean showSmallIcon) {
        this.showSmallIcon = showSmallIcon;
        this.invalidate();
    }

    /**
     * Does not request a redraw, so the new bitmap appears on the next draw.
     */
    public final void setSmallIcon(Bitmap smallIcon) {
        this.smallIcon = smallIcon;
    }

    public BuddyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ringPaint = new Paint();
        this.ringWidth = 3.0F;
        this.borderColor = Color.parseColor("#20a8a8a8");
        this.smallIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_chat_verify);
        this.smallIconSrcRect = new Rect();
        this.smallIconDstRect = new Rect();
        this.smallIconPaint = new Paint();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.tech.chat.R.styleable.BuddyImageView, 0, 0);
            // Attribute indexes are 0 for ring color, 1 for ring width, 2 for badge visibility and
            // 3 for the badge drawable. Missing ones fall back to the same defaults as the field
            // initializers above.
            this.setShowSmallIcon(typedArray.getBoolean(2, false));
            int resourceId = typedArray.getResourceId(3, R.drawable.ic_chat_verify);
            this.smallIcon = BitmapFactory.decodeResource(this.getResources(), resourceId);
            this.setBorderColor(typedArray.getColor(0, Color.parseColor("#20a8a8a8")));
            this.setRingWidth(typedArray.getDimension(1, 3.0F));
            typedArray.recycle();
        }

        // Needed when attrs is null, since only the setters above copy the color and width into
        // ringPaint.
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringWidth);
        this.ringPaint.setColor(this.borderColor);
    }

    public BuddyImageView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0. The
        // one-argument constructor passes 6 for both, and the two-argument one passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (canvas != null) {
            // A stroke straddles its radius, so subtracting half the ring width keeps it inside
            // the view. For example, width 100 and ring 3 give radius 48.6, with the outer edge at
            // about 50.1.
            canvas.drawCircle((float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F, (float)this.getWidth() / 2.0F - this.ringWidth / (float)2 + 0.1F, this.ringPaint);
        }

        this.drawOverlay(canvas);
        if (this.showSmallIcon) {
            // badge anchored to the bottom-right corner
            this.smallIconSrcRect.set(0, 0, this.smallIcon.getWidth(), this.smallIcon.getHeight());
            // The badge box reaches back from the right and bottom edges by the pixel value
            // dipToPx returns for a third of the icon's width and height. The whole source bitmap
            // is scaled into that box.
            int left = this.getWidth() - DeviceInfo.Companion.dipToPx(this.getContext(), (float)this.smallIcon.getWidth() / 3.0F);
            int top = this.getHeight() - DeviceInfo.Companion.dipToPx(this.getContext(), (float)this.smallIcon.getHeight() / 3.0F);
            this.smallIconDstRect.set(left, top, this.getWidth(), this.getHeight());
            if (canvas != null) {
                canvas.drawBitmap(this.smallIcon, this.smallIconSrcRect, this.smallIconDstRect, this.smallIconPaint);
            }
        }

    }

    public BuddyImageView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    public BuddyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }
}
