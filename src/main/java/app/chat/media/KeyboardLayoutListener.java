package app.chat.media;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reads the visible window frame on each global layout. It compares the frame's height with the
 * previous layout's height to tell when the keyboard opens or closes.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public int lastHeight;
    public final SoftKeyboardHelper helper;
    public final Rect visibleFrame;

    public KeyboardLayoutListener(SoftKeyboardHelper helper) {
        this.helper = helper;
        visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        // If contentView is null, visibleFrame keeps its last value and no change is seen.
        View contentView = this.helper.contentView;
        if (contentView != null) {
            contentView.getWindowVisibleDisplayFrame(visibleFrame);
        }
        int height = this.visibleFrame.height();
        int lastHeight = this.lastHeight;
        // The first layout only records a baseline, because lastHeight starts at 0.
        if (lastHeight != 0) {
            // a visible height change of more than 200px means the keyboard opened or closed
            int keyboardHeight = lastHeight - height;
            if (keyboardHeight > 200) {
                // The height is stored and reported only when it differs from the stored value, or
                // the first time. Visibility is reported on every qualifying shrink.
                if (keyboardHeight != this.helper.getKeyboardHeight() || !this.helper.heightReported) {
                    this.helper.heightStore.setValue(SoftKeyboardHelper.keyboardHeightProperties[0], Integer.valueOf(keyboardHeight));
                    SoftKeyboardHelper.KeyboardListener listener = this.helper.listener;
                    if (listener != null) {
                        listener.onKeyboardHeightChanged(keyboardHeight);
                    }
                    this.helper.heightReported = true;
                }
                SoftKeyboardHelper helper = this.helper;
                helper.keyboardShown = true;
                SoftKeyboardHelper.KeyboardListener listener = helper.listener;
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(true);
                }
            } else if (height - lastHeight > 200) {
                SoftKeyboardHelper helper = this.helper;
                helper.keyboardShown = false;
                SoftKeyboardHelper.KeyboardListener listener = helper.listener;
                if (listener != null) {
                    listener.onKeyboardVisibilityChanged(false);
                }
            }
        }
        this.lastHeight = height;
    }
}
