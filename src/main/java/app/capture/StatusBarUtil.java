package app.capture;

import android.content.Context;

/**
 * Height of the system status bar, for screens that draw under it. Written from its callers (RecommendFragment,
 * SquareFragment), which pad their top bars by it.
 */
public final class StatusBarUtil {
    public static int getStatusBarHeight(Context context) {
        // The platform's own dimension; 0 when the system has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
