/*
 * Passes soft keyboard height changes to the moment detail activity's emoji panel height.
 * Visibility changes are received but ignored.
 */
package moment.detail;

import app.chat.media.SoftKeyboardHelper;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;

public final class DetailOptionListener implements SoftKeyboardHelper.KeyboardListener {
    public final KeyboardHelperProvider owner;

    public DetailOptionListener(KeyboardHelperProvider keyboardHelperProvider) {
        this.owner = keyboardHelperProvider;
    }

    public void onKeyboardVisibilityChanged(boolean visible) {
    }

    public void onKeyboardHeightChanged(int height) {
        MomentDetailActivity.setEmojiPanelHeight(this.owner.activity, height);
    }
}
