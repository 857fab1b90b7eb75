/*
 * Mirrors recording progress into the activity. Each tick stores whole elapsed seconds in
 * recordSeconds, which RecordButtonClickListener checks for its five-second minimum, and shows the
 * elapsed time along with the tips label. When recording stops, it stops the recorder, keeps the
 * result on the activity, shows the retry and confirm buttons, and hides the timer and tips.
 */
package app.register.listener;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.register.ui.RecordButton;
import com.tech.chat.register.ui.RegisterActivity;

import java.util.Arrays;

public final class RecordProgressListener implements RecordButton.RecordingCallback {
    public final RegisterActivity activity;

    public RecordProgressListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // com.tech.chat.register.ui.RecordButton.RecordingCallback
    public void onProgress(long elapsedMs) {
        RegisterActivity registerActivity = this.activity;
        // Integer division truncates, so 4999 ms gives 4 and 5000 ms gives 5.
        registerActivity.recordSeconds = (int) (elapsedMs / 1000);
        TextView textView = (TextView) registerActivity._$_findCachedViewById(R.id.tv_second);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        StringBuilder builder = new StringBuilder();
        // Formats tenths of a second with a trailing s, using the default locale's decimal mark.
        // For example, 4999 ms shows as "5.0s" while recordSeconds still holds 4.
        Object[] args = {Float.valueOf(((float) elapsedMs) / 1000.0f)};
        String format = String.format("%.1f", Arrays.copyOf(args, args.length));
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
        builder.append(format);
        builder.append('s');
        textView.setText(builder.toString());
        TextView secondsLabel = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(secondsLabel, "tv_second");
        // Both labels are made visible on every tick, so they appear with the first progress call.
        secondsLabel.setVisibility(View.VISIBLE);
        TextView tipsLabel = (TextView) this.activity._$_findCachedViewById(R.id.tv_record_tips);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tipsLabel, "tv_record_tips");
        tipsLabel.setVisibility(View.VISIBLE);
    }

    @Override // com.tech.chat.register.ui.RecordButton.RecordingCallback
    public void onStop() {
        RegisterActivity registerActivity = this.activity;
        // The new result replaces any earlier one, so the saved result is always from the latest
        // recording.
        registerActivity.recordSession = registerActivity.getVoiceRecorder().stop();
        Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_retry);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "btn_retry");
        button.setVisibility(View.VISIBLE);
        Button okButton = (Button) this.activity._$_findCachedViewById(R.id.btn_voice_ok);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(okButton, "btn_voice_ok");
        okButton.setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        // The timer is removed from the layout with GONE, while the tips only turn INVISIBLE
        // and keep their space.
        textView.setVisibility(View.GONE);
        TextView tipsLabel = (TextView) this.activity._$_findCachedViewById(R.id.tv_record_tips);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tipsLabel, "tv_record_tips");
        tipsLabel.setVisibility(View.INVISIBLE);
    }
}
