package app.chat.popup;

import android.view.KeyEvent;
import android.view.View;

/**
 * Dismisses the held dialog when back is pressed.
 */
public final class DismissOnBackKeyListener implements View.OnKeyListener {
    public final AgePopup dialog;

    public DismissOnBackKeyListener(AgePopup dialogHolder) {
        this.dialog = dialogHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. Other keys are returned unconsumed.
        if (keyCode != 4) {
            return false;
        }
        this.dialog.dismiss();
        return true;
    }
}
