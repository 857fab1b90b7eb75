/*
 * Dismisses a GenderPopup when the back key (key code 4, KEYCODE_BACK) arrives and reports it
 * handled; any other key returns false so normal handling goes on.
 */
package app.chat.popup;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyDismissListener implements View.OnKeyListener {
    public final GenderPopup holder;

    public BackKeyDismissListener(GenderPopup popupHolder) {
        this.holder = popupHolder;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode != 4) {
            return false;
        }
        this.holder.dismiss();
        return true;
    }
}
