/*
 * Makes the detail activity's emoji layout visible. Unlike EmojiLayoutAnimatorListener, it neither
 * scrolls the emoji list nor sets emojiPanelShown.
 */
package moment.detail;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;

public final class EmojiLayoutShowRunnable implements Runnable {
    public final MomentDetailActivity activity;

    public EmojiLayoutShowRunnable(MomentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the emoji layout visible and only then clears the animating flag.
     */
    public final void run() {
        View fl_emoji_layout = this.activity._$_findCachedViewById(R.id.fl_emoji_layout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fl_emoji_layout, "fl_emoji_layout");
        fl_emoji_layout.setVisibility(View.VISIBLE);
        this.activity.animating = false;
    }
}
