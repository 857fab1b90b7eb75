package backend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.chat.widget.WordImageView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows on its controls: a control is a view a user taps (it has a click listener) or types into. */
public final class Labels {
    private Labels() {
    }

    /** The controls under root, shown or not, that show no word: their ids' names, or their class's where they have none. */
    public static List<String> missing(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        boolean control = view.hasOnClickListeners() || view instanceof EditText;
        // a view kept from accessibility is no control (a sheet's outside, which closes it)
        if (control && view.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO && !labelled(view)) {
            out.add(view.getId() == View.NO_ID ? view.getClass().getName() : view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Its text or hint, the word a WordImageView draws (its description), a word its shown children show, or a shown
     * label for it (labelFor) beside it.
     */
    private static boolean labelled(View view) {
        if (view instanceof WordImageView) {
            return view.getContentDescription() != null && view.getContentDescription().length() > 0;
        }
        if (view.getParent() instanceof ViewGroup && view.getId() != View.NO_ID) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);
                if (sibling.getLabelFor() == view.getId() && sibling.getVisibility() == View.VISIBLE && labelled(sibling)) {
                    return true;
                }
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || text.getHint() != null && text.getHint().length() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && labelled(child)) {
                    return true;
                }
            }
        }
        return false;
    }
}
