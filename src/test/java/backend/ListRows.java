package backend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Finds the list row (a RecyclerView's item) that shows a text, once the screen is laid out as on a phone. */
public final class ListRows {
    private ListRows() {
    }

    public static View showing(View root, String text) {
        if (!shows(root, text)) {
            throw new AssertionError("no row shows " + text);
        }
        View found = find(root, text);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** Whether the screen, laid out as on a phone, shows the text yet (a test waits on it). */
    public static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
