/*
 * Handles a click by scrolling the activity's main ScrollView to the top. When the soft keyboard
 * is closed, it also sets the activity's intercepting flag for a short time, and if the emoji
 * panel is showing it swaps that panel for the keyboard after a delay. Every click ends by
 * reporting it to SensorsDataAutoTrackHelper.
 */
package app.moment.tools;

import android.view.View;
import android.widget.ScrollView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.momentsend.MomentSendActivity;

import java.util.concurrent.TimeUnit;

import app.chat.listener.ChatUtilsKt;

/**
 * 点击后滚动到顶部，并在软键盘与表情面板之间切换
 */
public final class SendClickListener implements View.OnClickListener {
    public final MomentSendActivity activity;
    public SendClickListener(MomentSendActivity activity) {
        this.activity = activity;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        ((ScrollView) activity._$_findCachedViewById(R.id.sv_main)).fullScroll(ScrollView.FOCUS_UP);
        if (activity.getSoftKeyboardUtils().keyboardShown) {
            // 如果软键盘是打开的，不做任何更改，保持软键盘打开
        } else {
            // 如果软键盘是关闭的，打开软键盘
            if(activity.isEmojiShowing()){
                // 如果表情面板是打开的，先关闭表情面板再打开软键盘
                activity.getSoftKeyboardUtils().hideKeyboard(activity);
                // The Runnable runs 70 ms later on the activity's Handler, after hideKeyboard has
                // been called, and it hides the emoji layout before showing the keyboard.
                activity.setIntercepting(true);
                activity.getHandler().postDelayed(new Runnable() {
                                                      @Override
                                                      public void run() {
                                                          MomentSendActivity.hideEmojiLayout(activity);
                                                          activity.getSoftKeyboardUtils().showKeyboard(activity);
                                                      }
                                                  }, TimeUnit.MILLISECONDS.toMillis(70));
            }
            // Intercepting stays true for 200 ms, which outlasts the 70 ms swap above. It is
            // cleared by a second Runnable on the same Handler.
            activity.setIntercepting(true);
            // 暂时拦截事件，延迟后恢复
            activity.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.setIntercepting(false);
                }
            }, TimeUnit.MILLISECONDS.toMillis(200));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
