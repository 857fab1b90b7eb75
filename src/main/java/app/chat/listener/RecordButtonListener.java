/*
 * Record button listener that keeps the recording tip text on the chat screen in step with the
 * cancel state.
 */
package app.chat.listener;

import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.ui.RecordButton;

import kotlin.jvm.internal.Intrinsics;

public final class RecordButtonListener implements RecordButton.RecordListener {

    public final ChatActivity activity;

    public RecordButtonListener(ChatActivity activity) {
        this.activity = activity;
    }


    public void updateRecordTip(boolean canceled) {
        TextView tv_recode_tip = (TextView) activity._$_findCachedViewById(R.id.tv_recode_tip);
        Intrinsics.checkExpressionValueIsNotNull(tv_recode_tip, "tv_recode_tip");
        // true shows "Release to cancel" and false shows "recording...", so the caller passes
        // whether the gesture is now in the cancel zone.
        tv_recode_tip.setText(canceled ? "Release to cancel" : "recording...");
    }
}
