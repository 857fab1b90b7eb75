/*
 * Listens to the private photo panel's animation. At the start, ll_private_photo becomes visible.
 * At the end, the activity marks the media tip as shown and stops intercepting. If the activity
 * reports the guide is needed, a SecretPhotoGiftGuidePopup is shown over the window, with wording
 * chosen by the previewed user's gender.
 */
package app.chat.listener;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.tech.chat.R;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.chat.chat.ChatActivity;
import app.chat.guide.SecretPhotoGiftGuidePopup;
import kotlin.jvm.internal.Intrinsics;

public final class PrivatePhotoAnimListener implements Animation.AnimationListener {
    public final ChatActivity activity;

    public PrivatePhotoAnimListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(R.id.ll_private_photo);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "ll_private_photo");
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        ChatActivity chatActivity = this.activity;
        // These two flags are set before the guide check, so they change even when no popup
        // appears.
        chatActivity.setMediaTipShown(true);
        chatActivity.setInterceptEnabled(false);
        if (chatActivity.isPrivatePhotoGuideNeeded()) {
            SecretPhotoGiftGuidePopup topicLibHelper = chatActivity.getTopicLibHelper();
            UserPreviewInfo userPreviewInfo = chatActivity.getUserPreviewInfo();
            // Gender defaults to 1 when there is no preview info or no gender value. Only 0
            // selects the "he" text, so any other value, including the default, gives the "she"
            // text.
            int i = 1;
            if (userPreviewInfo != null) {
                Integer gender = userPreviewInfo.getGender();
                if (gender != null) {
                    i = gender.intValue();
                }
            }
            // Only show the guide while the window is attached.
            if (!topicLibHelper.activity.isFinishing() && !topicLibHelper.activity.isDestroyed() && !topicLibHelper.isShowing()) {
                Window window = topicLibHelper.activity.getWindow();
                Intrinsics.checkExpressionValueIsNotNull((Object) window, "context.window");
                View decorView = window.getDecorView();
                Intrinsics.checkExpressionValueIsNotNull((Object) decorView, "context.window.decorView");
                // With a null window token the popup is simply skipped, and nothing in this
                // listener retries it later.
                if (decorView.getWindowToken() != null) {
                    if (i == 0) {
                        topicLibHelper.guideText.setText("Once a gift request set, he has to give you the gift before seeing the photo.");
                    } else {
                        topicLibHelper.guideText.setText("Once a gift request set, she has to give you the gift before seeing the photo.");
                    }
                    Window window2 = topicLibHelper.activity.getWindow();
                    Intrinsics.checkExpressionValueIsNotNull((Object) window2, "context.window");
                    // The popup is placed against the whole decor view with gravity 0 at offset 0,
                    // 0.
                    topicLibHelper.showAtLocation(window2.getDecorView(), 0, 0, 0);
                }
            }
        }
    }
}
