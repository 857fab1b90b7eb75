package chat.detail.ui.dialog.anim;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Filter appended to the free-text inputs (report reason, feedback, delete-account reason).
 * Written from its callers, which only construct it: the text is taken as typed.
 */
public final class ContentInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // null keeps the typed text unchanged.
        return null;
    }
}
