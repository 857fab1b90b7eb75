/*
 * Converts dp values to whole pixels using the system display metrics, captured once when the
 * class loads.
 */
package app.price.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

    public static int dpToPx(float dpValue) {
        // The cast truncates: 1.5 dp at density 3.0 is 4.5 px, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    public static int dpToPx(int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }
}
