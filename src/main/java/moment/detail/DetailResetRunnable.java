/*
 * Resets the detail screen's input area: calls toggleEmojiPanel with 0, returns the keyboard
 * helper to pan mode, and clears the activity's animating flag.
 */
package moment.detail;

import com.tech.chat.moment.ui.activity.MomentDetailActivity;

public final class DetailResetRunnable implements Runnable {
    public final MomentDetailActivity activity;

    public DetailResetRunnable(MomentDetailActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        MomentDetailActivity.toggleEmojiPanel(this.activity, 0L);
        this.activity.getKeyboardHelper().setPanMode(this.activity);
        this.activity.animating = false;
    }
}
