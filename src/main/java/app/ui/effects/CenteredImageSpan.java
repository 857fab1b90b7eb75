/*
 * An Android image span that lays out and draws its drawable centered in the text line. getSize
 * reports the drawable's right bound as the span width and, when asked, rewrites the line's font
 * metrics so the line fits the image. draw then moves the canvas to the span's x and to the
 * centered top before drawing.
 */
package app.ui.effects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override // android.text.style.DynamicDrawableSpan, android.text.style.ImageSpan
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // Save and restore keep the translation from shifting whatever is drawn on the shared
        // canvas afterwards.
        canvas.save();
        // Center the drawable vertically between the line's top and bottom
        canvas.translate(x, (float) ((((bottom - top) - drawable.getBounds().bottom) / 2) + top));
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Rect bounds = getDrawable().getBounds();
        // Metrics are changed only when the caller passes an object to fill; plain width queries
        // leave them alone.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontBottom = fontMetrics.bottom;
            int fontTop = fontMetrics.top;
            int imageBottom = bounds.bottom;
            int imageTop = bounds.top;
            int halfImageHeight = (imageBottom - imageTop) / 2;
            int quarterFontHeight = (fontBottom - fontTop) / 4;
            // Example: an image 40 px tall with font top -30 and bottom 10 gives half 20 and
            // quarter 10, so ascent -30 and descent 10, a 40 px line that exactly fits the image.
            int descent = halfImageHeight - quarterFontHeight;
            int ascent = -(halfImageHeight + quarterFontHeight);
            fontMetricsInt.top = ascent;
            fontMetricsInt.ascent = ascent;
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        // This width matches the image width only while bounds.left is 0.
        return bounds.right;
    }
}
