/*
 * Handles playback events from the record button. Progress shows the played time in the seconds
 * label, and completion shows the retry and confirm buttons again. Unlike the recording listener,
 * it leaves recordSeconds and the tips label alone.
 */
package app.register.listener;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.register.ui.RecordButton;
import com.tech.chat.register.ui.RegisterActivity;

import java.util.Arrays;

public final class RecordStateListener implements RecordButton.PlayingCallback {
    public final RegisterActivity activity;

    public RecordStateListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // com.tech.chat.register.ui.RecordButton.PlayingCallback
    public void onComplete() {
        Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_retry);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "btn_retry");
        // Completion only reveals the buttons and does not touch the seconds label, which keeps
        // the last progress value.
        button.setVisibility(View.VISIBLE);
        Button okButton = (Button) this.activity._$_findCachedViewById(R.id.btn_voice_ok);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(okButton, "btn_voice_ok");
        okButton.setVisibility(View.VISIBLE);
    }

    @Override // com.tech.chat.register.ui.RecordButton.PlayingCallback
    public void onProgress(long progressMs) {
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        StringBuilder builder = new StringBuilder();
        // Uses the same format as the recording timer; for example, 1200 ms shows as "1.2s".
        Object[] args = {Float.valueOf(((float) progressMs) / 1000.0f)};
        String format = String.format("%.1f", Arrays.copyOf(args, args.length));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        builder.append(format);
        builder.append('s');
        textView.setText(builder.toString());
        TextView secondsLabel = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(secondsLabel, "tv_second");
        secondsLabel.setVisibility(View.VISIBLE);
    }
}
