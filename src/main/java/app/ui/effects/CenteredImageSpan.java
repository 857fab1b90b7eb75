package app.ui.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span centered vertically on its text line rather than resting on the baseline.
 */
public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ImageSpan
    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Center the drawable vertically between the line's top and bottom
        canvas.translate(f, (float) ((((i5 - i3) - drawable.getBounds().bottom) / 2) + i3));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            int i3 = fontMetricsInt2.bottom;
            int i4 = fontMetricsInt2.top;
            int i5 = bounds.bottom;
            int i6 = bounds.top;
            // Line metrics put the image's half-height around a point a quarter of the font height
            // above the baseline. E.g. image 40, font 48 gives ascent -32 and descent 8.
            int i7 = (i5 - i6) / 2;
            int i8 = (i3 - i4) / 4;
            int i9 = i7 - i8;
            int i10 = -(i7 + i8);
            fontMetricsInt.top = i10;
            fontMetricsInt.ascent = i10;
            fontMetricsInt.bottom = i9;
            fontMetricsInt.descent = i9;
        }
        // Width is bounds.right, which equals the image width only when bounds start at 0.
        return bounds.right;
    }
}
