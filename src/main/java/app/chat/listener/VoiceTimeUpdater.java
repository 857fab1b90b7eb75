/*
 * Runnable that shows an elapsed recording time in tv_chat_voice_time, but only while the activity
 * reports that voice recording is in progress. Otherwise it does nothing.
 */
package app.chat.listener;

import android.app.Activity;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import app.chat.helper.ChatUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceTimeUpdater implements Runnable {
    public final ChatInputListener host;
    public final long durationMs;

    public VoiceTimeUpdater(ChatInputListener chatInputListener, long j) {
        this.host = chatInputListener;
        this.durationMs = j;
    }

    @Override
    public final void run() {
        // Milliseconds become seconds as a float. For example, 12345 ms gives 12.345, which the
        // one-decimal format shows as 12.3.
        float f = ((float) this.durationMs) / 1000.0f;
        if (this.host.activity.isRecordingVoice()) {
            TextView textView = (TextView) this.host.activity._$_findCachedViewById(R.id.tv_chat_voice_time);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "tv_chat_voice_time");
            Activity activity = this.host.activity;
            Object[] formatArgs = new Object[1];
            Object[] objArr = {Float.valueOf(f)};
            // Seconds with one decimal place.
            formatArgs[0] = ChatUtils.formatArgs(objArr, objArr.length, "%.1f", "java.lang.String.format(format, *args)");
            // The formatted seconds fill the single argument of the chat_record_time string
            // resource.
            textView.setText(activity.getString(R.string.chat_record_time, formatArgs));
        }
    }
}
