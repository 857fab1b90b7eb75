package app.core.common.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Size helpers for views that draw their own text: dp to pixels, and the pixel bounds of a string.
 */
public final class Utils {
    private Utils() {
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getTextWidth(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    public static int getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }
}
