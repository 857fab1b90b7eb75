/*
 * Dismisses the gift popup window and consumes the event for key code 4, the Android back key.
 * Every other key is left unhandled.
 */
package app.ui.gift;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final GiftPopupWindow dialogOwner;

    public BackKeyListener(GiftPopupWindow callbacks) {
        dialogOwner = callbacks;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent) {
        if(i == 4) {
            dialogOwner.dismiss();
            return true;
        }
        return false;
    }
}
