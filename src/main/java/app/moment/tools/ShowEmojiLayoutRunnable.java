/*
 * A Runnable that makes the emoji panel layout of the given MomentSendActivity visible when run.
 */
package app.moment.tools;

import android.view.View;

import com.tech.chat.R;
import com.tech.chat.momentsend.MomentSendActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 显示表情面板布局
 */
public final  class ShowEmojiLayoutRunnable implements java.lang.Runnable {
    public final MomentSendActivity activity;

    public ShowEmojiLayoutRunnable(MomentSendActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        View fl_emoji_layout = activity._$_findCachedViewById(R.id.fl_emoji_layout);
        // A missing fl_emoji_layout view throws here rather than failing later on setVisibility.
        Intrinsics.checkExpressionValueIsNotNull(fl_emoji_layout, "fl_emoji_layout");
        fl_emoji_layout.setVisibility(View.VISIBLE);
    }
}
