/*
 * Updates EditRecordActivity while a voice recording runs and when it stops. Each progress tick
 * stores the whole seconds recorded and shows the elapsed time to one decimal place. Stop swaps
 * the counter for the retry and confirm buttons and keeps the recorder's stop result on the
 * activity.
 */
package edit.action;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.chat.R;
import com.tech.chat.edit.ui.EditRecordActivity;
import com.tech.chat.register.ui.RecordButton;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RecordProgressListener implements RecordButton.RecordingCallback {
    public final EditRecordActivity activity;

    public RecordProgressListener(EditRecordActivity editRecordActivity) {
        this.activity = editRecordActivity;
    }

    @Override
    public void onProgress(long recordTime) {
        // Integer division truncates, so 2999 ms stores 2 while the label below reads 3.0s.
        this.activity.recordedSeconds = (int) (recordTime / 1000);
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        StringBuilder stringBuilder = new StringBuilder();
        Object[] objArr = new Object[]{Float.valueOf(((float) recordTime) / 1000.0f)};
        // The one-element array only passes the float as varargs. Formatting uses the default
        // locale, so 2.5 may show as 2,5s on some devices.
        String seconds = String.format("%.1f", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull(seconds, "java.lang.String.format(format, *args)");
        textView.setText(stringBuilder.append(seconds).append('s').toString());
        TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_second");
        // The counter and tips appear on the first progress tick.
        textView2.setVisibility(View.VISIBLE);
        textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_record_tips);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_record_tips");
        textView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_retry);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_retry");
        button.setVisibility(View.VISIBLE);
        button = (Button) this.activity._$_findCachedViewById(R.id.btn_voice_ok);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_voice_ok");
        button.setVisibility(View.VISIBLE);
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        textView.setVisibility(View.GONE);
        // recordResult keeps whatever the recorder's stop call returns. It is taken after the
        // buttons have been shown and the counter hidden.
        this.activity.recordResult = this.activity.getRecorder().stop();
        TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_record_tips);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_record_tips");
        // INVISIBLE keeps the tips' space, unlike the counter, which uses GONE.
        textView2.setVisibility(View.INVISIBLE);
    }
}
