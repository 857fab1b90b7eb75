/*
 * Creates a SoftKeyboardHelper on the detail activity when invoked. Its listener field is set to a
 * DetailOptionListener holding this provider, which gives the listener a way back to the activity.
 * The listener is in place before the helper is returned.
 */
package moment.detail;

import com.tech.chat.moment.ui.activity.MomentDetailActivity;

import app.chat.media.SoftKeyboardHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the detail screen's keyboard helper; keyboard heights reach the emoji panel through
 * DetailOptionListener.
 */
public final class KeyboardHelperProvider extends Lambda<SoftKeyboardHelper> implements Function0<SoftKeyboardHelper> {
    public final MomentDetailActivity activity;

    public KeyboardHelperProvider(MomentDetailActivity momentDetailActivity) {
        super(0);
        this.activity = momentDetailActivity;
    }

    @Override
    public SoftKeyboardHelper invoke() {
        SoftKeyboardHelper helper = new SoftKeyboardHelper(this.activity);
        helper.listener = new DetailOptionListener(this);
        return helper;
    }
}
