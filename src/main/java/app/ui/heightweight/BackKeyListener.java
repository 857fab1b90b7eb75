/*
 * Closes the height/weight popup when the back key reaches the view it is attached to, and
 * consumes that key event.
 */
package app.ui.heightweight;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {
    public final HeightWeightPopup popupListener;

    public BackKeyListener(HeightWeightPopup listener) {
        this.popupListener = listener;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK
        if (keyCode != 4) {
            // Returning false lets every other key go on to the view's default handling.
            return false;
        }
        this.popupListener.dismiss();
        return true;
    }
}
