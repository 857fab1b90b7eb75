/*
 * Finishes the emoji panel animation on the detail activity. When the animation ends, the emoji
 * layout becomes visible, its list scrolls back to the first emoji, and the activity records the
 * panel as shown. A cancel only clears the animating flag, so emojiPanelShown keeps its previous
 * value.
 */
package moment.detail;

import android.animation.Animator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.moment.ui.activity.MomentDetailActivity;

public final class EmojiLayoutAnimatorListener implements Animator.AnimatorListener {
    public final MomentDetailActivity activity;

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    public EmojiLayoutAnimatorListener(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    public void onAnimationEnd(Animator animator) {
        View fl_emoji_layout = this.activity._$_findCachedViewById(R.id.fl_emoji_layout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(fl_emoji_layout, "fl_emoji_layout");
        fl_emoji_layout.setVisibility(View.VISIBLE);
        ((RecyclerView) this.activity._$_findCachedViewById(R.id.rv_emoji_list)).scrollToPosition(0);
        this.activity.emojiPanelShown = true;
        this.activity.animating = false;
    }

    public void onAnimationCancel(Animator animator) {
        this.activity.animating = false;
    }
}
