/*
 * Click handler that makes room for the soft keyboard by closing whichever panel is open; if the
 * keyboard is already shown, it only reports the click. Otherwise it checks the emoji panel, the
 * more layout, voice input and the topic library in that order. It switches the first one showing
 * to resize mode and schedules that panel's task 70 ms later. It then turns interception on and
 * posts PanelHideTask to turn it off after 200 ms.
 */
package app.chat.listener;

import android.animation.ValueAnimator;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.chat.ChatActivity;
import app.chat.helper.ChatUtils;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardShowClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public KeyboardShowClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public final void onClick(View view) {
        if (this.activity == null) {
            Intrinsics.checkParameterIsNotNull(null, "activity");
            throw null;
        } else {
            // Close the open panel first, then let the keyboard take its place.
            if (!this.activity.getSoftKeyboardUtils().keyboardShown) {
                // Only the first matching panel is handled. For example, with both the emoji panel
                // and the more layout showing, only ChatEndRunnable is posted.
                if (this.activity.isEmojiPanelShowing()) {
                    this.activity.getSoftKeyboardUtils().setResizeMode(this.activity);
                    this.activity.getHandler().postDelayed(new ChatEndRunnable(this.activity), 70L);
                } else if (this.activity.isMoreLayoutShowing()) {
                    this.activity.getSoftKeyboardUtils().setResizeMode(this.activity);
                    this.activity.getHandler().postDelayed(new ChatCancelRunnable(this.activity), 70L);
                } else if (this.activity.isVoiceInputShowing()) {
                    this.activity.getSoftKeyboardUtils().setResizeMode(this.activity);
                    this.activity.getHandler().postDelayed(new ChatRefreshRunnable(this.activity), 70L);
                } else if (this.activity.isTopicLibShowing()) {
                    this.activity.getSoftKeyboardUtils().setResizeMode(this.activity);
                    // The topic library also gets a 30 ms float animator from 0 to 1, with fade
                    // and end listeners, before TopicLibShowTask resets its alpha and toggles it
                    // at 70 ms.
                    ValueAnimator createFloatAnimator = ChatUtils.createFloatAnimator(new float[]{0.0f, 1.0f}, "anim", 30L);
                    createFloatAnimator.addUpdateListener(new TopicLibFadeListener(this.activity));
                    createFloatAnimator.addListener(new TopicLibAnimListener(this.activity));
                    createFloatAnimator.start();
                    this.activity.getHandler().postDelayed(new TopicLibShowTask(this.activity), 70L);
                }
                // Interception is turned on even when no panel was showing. The 200 ms release is
                // posted after the 70 ms tasks, so it runs last.
                this.activity.setInterceptEnabled(true);
                this.activity.getHandler().postDelayed(new PanelHideTask(this.activity), 200L);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
