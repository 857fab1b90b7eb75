/*
 * Drives the same EditRecordActivity views while a recording plays back. Each progress tick shows
 * the played time in the seconds counter, and completion shows the retry and confirm buttons
 * again. Unlike the recording listener, it stores nothing on the activity and leaves the tips
 * label alone.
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

public final class RecordStateListener implements RecordButton.PlayingCallback {
    public final EditRecordActivity activity;

    public RecordStateListener(EditRecordActivity editRecordActivity) {
        this.activity = editRecordActivity;
    }

    @Override
    public void onProgress(long displayTime) {
        TextView textView = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tv_second");
        StringBuilder stringBuilder = new StringBuilder();
        // displayTime is in milliseconds, so 1500 becomes "1.5s".
        Object[] objArr = new Object[]{Float.valueOf(((float) displayTime) / 1000.0f)};
        String seconds = String.format("%.1f", Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkExpressionValueIsNotNull(seconds, "java.lang.String.format(format, *args)");
        textView.setText(stringBuilder.append(seconds).append('s').toString());
        TextView textView2 = (TextView) this.activity._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "tv_second");
        textView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_retry);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_retry");
        // Completion does not hide the counter, so it keeps showing the last played time.
        button.setVisibility(View.VISIBLE);
        button = (Button) this.activity._$_findCachedViewById(R.id.btn_voice_ok);
        Intrinsics.checkExpressionValueIsNotNull(button, "btn_voice_ok");
        button.setVisibility(View.VISIBLE);
    }
}
