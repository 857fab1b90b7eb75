/*
 * Handles the two buttons shown after a voice recording in the RegisterActivity held in owner:
 * mode 1 accepts the recording and mode 0 discards it for a retry. Accepting stops recording,
 * uploads the file at recordSession's path, records a tracking event and moves on with
 * showStep2(5). Discarding resets the recorder, button, counters and labels to their starting
 * state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.register.ui.RecordButton;
import com.tech.chat.register.ui.RegisterActivity;

import app.track.BaseTrackData;
import app.chat.media.VoiceRecorder;
import app.util.ext.CommonExtensionsKt;

public final class RecordClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        int kind = mode;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            RegisterActivity registerActivity1 = (RegisterActivity)owner;
            // recordEnabled is cleared and the recorder stopped before the session is read, so no
            // further audio is captured while the upload starts.
            registerActivity1.recordEnabled = false;
            registerActivity1.getRecorder().stop();
            ((RecordButton)((RegisterActivity)owner)._$_findCachedViewById(R.id.bt_record)).stopPlayback();
            RegisterActivity registerActivity = (RegisterActivity)owner;
            VoiceRecorder.RecordResult result = registerActivity.recordSession;
            // With no session or no path, throwNpe throws after recording has already been stopped
            // and playback ended, and no upload happens.
            if (result != null) {
                String str = result.path;
                if (str != null) {
                    registerActivity.uploadVoice(str);
                    BaseTrackData baseTrackData4 = new BaseTrackData();
                    baseTrackData4.operateCode = "c000_start_record_record_ok";
                    CommonExtensionsKt.trackInsert104(baseTrackData4);
                    ((RegisterActivity)owner).showStep2(5);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }

            Intrinsics.throwNpe();
            throw null;
        }
        // stop() is called only while the recorder reports recording, so a retry after a finished
        // recording does not stop it twice.
        if (RegisterActivity.recorderOf((RegisterActivity)owner).recording) {
            ((RegisterActivity)owner).getRecorder().stop();
        }

        ((RecordButton)((RegisterActivity)owner)._$_findCachedViewById(R.id.bt_record)).reset();
        ((RegisterActivity)owner).recordSession = null;
        ((RegisterActivity)owner).recordSeconds = 0;
        TextView tv_second1 = (TextView) ((RegisterActivity)owner)._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(tv_second1, "tv_second");
        tv_second1.setText("0s");
        TextView tv_second = (TextView) ((RegisterActivity)owner)._$_findCachedViewById(R.id.tv_second);
        Intrinsics.checkExpressionValueIsNotNull(tv_second, "tv_second");
        // After a reset the seconds label reads "0s" and stays visible, while the retry and accept
        // buttons are hidden.
        tv_second.setVisibility(View.VISIBLE);
        Button btn_retry = (Button) ((RegisterActivity)owner)._$_findCachedViewById(R.id.btn_retry);
        Intrinsics.checkExpressionValueIsNotNull(btn_retry, "btn_retry");
        btn_retry.setVisibility(View.GONE);
        Button btn_voice_ok = (Button) ((RegisterActivity)owner)._$_findCachedViewById(R.id.btn_voice_ok);
        Intrinsics.checkExpressionValueIsNotNull(btn_voice_ok, "btn_voice_ok");
        btn_voice_ok.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RecordClickListener(int i, Object obj) {
        mode = i;
        owner = obj;
    }
}
