/*
 * Timer task that ends a gift combo on the chat screen. It clears the activity's gift state, sets
 * pendingRequestCode to 0 and unreadTotal to 1, then slides the combo frame away over 300 ms.
 * GiftBatterAnimationListener and a HideLoadingAction handle what follows.
 */
package app.chat.listener;

import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.tech.chat.R;
import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;

import java.util.TimerTask;

public final class GiftBatterTimerTask extends TimerTask {
    public final ChatActivity activity;

    public GiftBatterTimerTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Timer tasks run on the timer's background thread, so the state and view changes are
        // posted to the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                activity.setGiftVo((GiftVo) null);
                activity.setPendingRequestCode(0);
                activity.setUnreadTotal(1);
                ChatActivity chatActivity = activity;
                HideLoadingAction hideLoadingAction = new HideLoadingAction(chatActivity);
                // Slides the gift combo view out by its own width
                TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 1.0f, 1, 0.0f, 1, 0.0f);
                translateAnimation.setDuration(300);
                translateAnimation.setAnimationListener(new GiftBatterAnimationListener(chatActivity, hideLoadingAction));
                FrameLayout frameLayout = (FrameLayout) chatActivity._$_findCachedViewById(R.id.fL_gift_batter);
                frameLayout.startAnimation(translateAnimation);
            }
        });
    }
}
