/*
 * Rotates the message fragment's arrow icon back to zero degrees, using a view property animation,
 * whenever the popup window it listens to is dismissed.
 */
package app.chat.ui.fragment;

import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tech.chat.R;
import com.tech.chat.main.ui.fragment.MessageFragment;

public final class ArrowResetListener implements PopupWindow.OnDismissListener {
    public final MessageFragment fragment;

    public ArrowResetListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    public final void onDismiss() {
        ((ImageView) this.fragment._$_findCachedViewById(R.id.iv_arrow)).animate().rotation(0.0f).start();
    }
}
