/*
 * Closes the holder popup when Back arrives and consumes that event. Any other key returns false,
 * so the view keeps handling it.
 */
package app.chat.popup;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final WeightHeightUnitPopup holder;

    @Override
    final public boolean onKey(View view, int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) return false;


        this.holder.dismiss();
        return true;
    }

    public BackKeyListener(WeightHeightUnitPopup holder) {
        this.holder = holder;
    }
}
