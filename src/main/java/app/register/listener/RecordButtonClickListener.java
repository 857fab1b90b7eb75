/*
 * Drives the voice-record button as a state machine that reads the button's state on each click.
 * Idle requests the microphone permission and starts recording. Recording stops only once at least
 * five whole seconds are captured. Recorded plays the saved clip, and playing stops playback. The
 * recorder, player, saved result, recordSeconds and autoNavigate all live on the activity, and
 * recordSeconds is kept current by RecordProgressListener. Every path ends by reporting the click
 * to the analytics tracker.
 */
package app.register.listener;

import android.view.View;
import android.widget.Button;

import app.chat.listener.ChatUtilsKt;
import app.chat.media.VoiceRecorder;
import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.register.ui.RecordButton;
import com.tech.chat.register.ui.RegisterActivity;
import com.tech.mvpframework.base.BaseActivity;

import app.ui.dialog2.PermissionHelper;

import java.util.ArrayList;

public final class RecordButtonClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public RecordButtonClickListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        // 1: idle, 2: recording, 3: recorded, 4: playing back
        int state = ((RecordButton) this.activity._$_findCachedViewById(R.id.bt_record)).getState();
        // The branches are nested so each state is checked in turn. A state outside 1 to 4 does
        // nothing but still reports the click.
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        this.activity.getAudioPlayer().stop();
                        ((RecordButton) this.activity._$_findCachedViewById(R.id.bt_record)).stopPlayback();
                    }
                } else {
                    // If the player is already playing, the click returns early so the clip is not
                    // started a second time.
                    if (this.activity.getAudioPlayer().playing) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    RegisterActivity registerActivity = this.activity;
                    VoiceRecorder.RecordResult recordResult = registerActivity.recordSession;
                    // Nothing plays until a recording result with a non-null path has been saved.
                    if (recordResult != null) {
                        String path = recordResult.path;
                        if (path != null) {
                            registerActivity.getAudioPlayer().play(path);
                        }
                    }
                }
            } else {
                RegisterActivity registerActivity = this.activity;
                // recordSeconds holds whole seconds, so 4999 ms counts as 4 and is still too
                // short, while 5000 ms passes.
                if (registerActivity.recordSeconds < 5) {
                    // autoNavigate works as a shown-once guard: the too-short toast appears on the
                    // first early click, then stays silent until a later path clears the flag.
                    if (!registerActivity.autoNavigate) {
                        ChatUtilsKt.showToast$default(registerActivity, R.string.login__record_voice_error, 0, 2, null);
                        this.activity.autoNavigate = true;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Stops the recorder and keeps its result on the activity so the recorded state
                // can play it back.
                registerActivity.recordSession = registerActivity.getVoiceRecorder().stop();
                ((RecordButton) this.activity._$_findCachedViewById(R.id.bt_record)).stopRecording();
                Button button = (Button) this.activity._$_findCachedViewById(R.id.btn_retry);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button, "btn_retry");
                button.setVisibility(View.VISIBLE);
                Button button2 = (Button) this.activity._$_findCachedViewById(R.id.btn_voice_ok);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(button2, "btn_voice_ok");
                button2.setVisibility(View.VISIBLE);
                // Clearing the flag lets the too-short toast show again on a later recording.
                this.activity.autoNavigate = false;
            }
        } else {
            // Clearing autoNavigate here re-arms the too-short toast for the new recording.
            this.activity.autoNavigate = false;
            // The second list starts empty, and RECORD_AUDIO is the only permission requested.
            ArrayList<String> deniedPermissions = new ArrayList<>();
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.RECORD_AUDIO");
            BaseActivity baseActivity = this.activity;
            baseActivity.requestRuntimePermissions(baseActivity, permissions, deniedPermissions, new PermissionHelper.PermissionCallback() {
                @Override // app.ui.dialog2.PermissionHelper.PermissionCallback
                public void onGranted(ArrayList<String> arrayList) {
                    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "permissions");
                    // Recording starts only if the granted list contains RECORD_AUDIO. The
                    // recorder is started before the button switches into its recording state.
                    if (arrayList.contains("android.permission.RECORD_AUDIO")) {
                        RecordButtonClickListener.this.activity.getVoiceRecorder().start();
                        ((RecordButton) RecordButtonClickListener.this.activity._$_findCachedViewById(R.id.bt_record)).startRecording();
                    }
                }

                // A cancelled request leaves the button in its current state.
                @Override // app.ui.dialog2.PermissionHelper.PermissionCallback
                public void cancel() {
                }
            });
        }
        // Every path that does not return early reaches this tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
