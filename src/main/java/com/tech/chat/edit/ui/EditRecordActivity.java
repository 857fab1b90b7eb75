/*
 * A voice-clip screen: it records a clip, plays it back and returns the clip's path to the caller.
 * Launcher.start opens it for a result and may pass an earlier path, which initView shows as
 * already recorded. onClick branches on the record button's state: it starts recording once
 * RECORD_AUDIO is granted, stops the recording, plays the clip or stops playback. Retry clears the
 * clip, and OK returns RESULT_RECORD_PATH. The player listener is attached only between onResume
 * and onPause and drives the button's playback display and the seconds label. The recorder is
 * stopped on back or destroy if it is still recording.
 */
package com.tech.chat.edit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.R;
import com.tech.chat.register.ui.RecordButton;
import com.tech.mvpframework.base.BaseActivity;

import app.call.AgoreCallManager;
import app.chat.listener.ChatUtilsKt;
import app.chat.media.AudioPlayer;
import app.chat.media.VoiceRecorder;
import edit.action.RecordStateListener;
import edit.action.RecordProgressListener;
import app.ui.dialog2.PermissionCallback;
import app.track.BaseTrackData;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EditRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The single Launcher through which callers open this screen for a result.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * The elapsed-recording gate. Back is ignored below 1 and stopping is refused below 5. Retry
     * resets it to 0.
     */
    public int recordedSeconds;
    /**
     * Set from the recorder's stop result, or from VOICE_PATH with duration 0L, and cleared by
     * retry. Its path is what gets played and what OK returns.
     */
    public VoiceRecorder.RecordResult recordResult;
    public String voicePath;
    /**
     * Keeps the too-short toast to one showing per recording. It is cleared when a new recording
     * starts and after a successful stop.
     */
    public boolean errorShown;
    /**
     * Time of the last accepted click, used for the 300 ms debounce in onClick.
     */
    public long lastClickTime;
    /**
     * Maps view ids to views that have already been looked up, so each id hits findViewById once.
     */
    public HashMap _$_findViewCache;
    /**
     * Built on the first getRecorder() call by RecorderFactory, which gives each activity its own
     * recorder.
     */
    public final Lazy recorderDelegate = LazyKt.lazy(RecorderFactory.INSTANCE);
    /**
     * Built on the first getPlayer() call from AudioPlayer.Companion.getInstance().
     */
    public final Lazy playerDelegate = LazyKt.lazy(PlayerFactory.INSTANCE);
    /**
     * Registered in onResume and removed in onPause, so only a visible screen reacts to playback
     * events.
     */
    public final AudioPlayer.Listener voicePlayListener = new AudioPlayer.Listener() {
        @Override
        public void onStop() {
            ((RecordButton) EditRecordActivity.this._$_findCachedViewById(R.id.bt_record)).stopPlayback();
            TextView secondView = (TextView) EditRecordActivity.this._$_findCachedViewById(R.id.tv_second);
            // The seconds label is hidden once playback finishes.
            secondView.setVisibility(View.GONE);
        }

        @Override
        public void onStart() {
            CommonExtensionsKt.logDebug(this, "准备好了,语音长度是：" + (long) EditRecordActivity.getPlayerOf(EditRecordActivity.this).player.getDuration());
            ((RecordButton) EditRecordActivity.this._$_findCachedViewById(R.id.bt_record)).setMaxPlaySecond(EditRecordActivity.getPlayerOf(EditRecordActivity.this).player.getDuration());
            TextView secondView = (TextView) EditRecordActivity.this._$_findCachedViewById(R.id.tv_second);
            secondView.setVisibility(View.VISIBLE);
            ((RecordButton) EditRecordActivity.this._$_findCachedViewById(R.id.bt_record)).startPlayback();
        }
    };

    public final AudioPlayer getPlayer() {
        return (AudioPlayer) this.playerDelegate.getValue();
    }

    public final VoiceRecorder getRecorder() {
        return (VoiceRecorder) this.recorderDelegate.getValue();
    }

    /**
     * Static accessors that let the anonymous listener and permission callback reach the lazy
     * getters.
     */
    public static final AudioPlayer getPlayerOf(EditRecordActivity activity) {
        return activity.getPlayer();
    }

    public static final VoiceRecorder getRecorderOf(EditRecordActivity activity) {
        return activity.getRecorder();
    }

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.activity_edit_record;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        ((ImageView) this._$_findCachedViewById(R.id.btn_back)).setOnClickListener(this);
        ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).setOnRecordingCallback(new RecordProgressListener(this));
        ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).setOnPlayingCallback(new RecordStateListener(this));
        ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.btn_retry)).setOnClickListener(this);
        ((Button) this._$_findCachedViewById(R.id.btn_voice_ok)).setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ImageView backButton = (ImageView) this._$_findCachedViewById(R.id.btn_back);
        backButton.setVisibility(View.VISIBLE);
        // Set by Launcher.start. It is null or empty when there is no earlier clip.
        this.voicePath = this.getIntent().getStringExtra("VOICE_PATH");
        CharSequence path = this.voicePath;
        boolean empty;
        // A null or empty path leaves the button idle, the retry and OK buttons as laid out, and
        // recordResult null.
        if (path != null) {
            if (path.length() == 0) {
                empty = true;
            } else {
                empty = false;
            }

            // an existing recording was passed in, so show it as already recorded
            if (!empty) {
                Button button = (Button) this._$_findCachedViewById(R.id.btn_retry);
                button.setVisibility(View.VISIBLE);
                button = (Button) this._$_findCachedViewById(R.id.btn_voice_ok);
                button.setVisibility(View.VISIBLE);
                ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).setState(3);
                // Only the path of this result is read later, so its duration is left at 0L.
                this.recordResult = new VoiceRecorder.RecordResult(this.voicePath, 0L);
            }
        }

        // A show event is logged every time the view is built.
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_start_record_show";
        CommonExtensionsKt.trackInsert104(trackData);
    }

    @Override
    public void onBackPressed() {
        // While recording, back under 1 second is swallowed and the screen stays. Otherwise the
        // recorder is stopped before leaving, and its result is not kept.
        if (((RecordButton) this._$_findCachedViewById(R.id.bt_record)).getState() == 2) {
            if (this.recordedSeconds < 1) {
                return;
            }

            this.getRecorder().stop();
        }

        // Playback is stopped so the clip does not keep playing after the screen closes.
        if (this.getPlayer().playing) {
            this.getPlayer().stop();
        }

        super.onBackPressed();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // ignore clicks that follow the previous one within 300 ms
        if (System.currentTimeMillis() - this.lastClickTime < 300) {
            // Every exit from onClick, early or not, ends with this tracking call.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        this.lastClickTime = System.currentTimeMillis();
        if (view.equals(this._$_findCachedViewById(R.id.btn_back))) {
            this.onBackPressed();
        } else if (view.equals(this._$_findCachedViewById(R.id.bt_record))) {
            // record button states: 1 idle, 2 recording, 3 recorded, 4 playing
            int state = ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).getState();
            if (state == 1) {
                // Recording is refused while the call manager reports being in a room.
                if (AgoreCallManager.Companion.getInstance().isInRoom) {
                    ChatUtilsKt.showToast$default(this, "Cannot use the microphone during a call", 0, 2, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Lets the too-short toast show again for this new recording.
                this.errorShown = false;
                ArrayList<String> otherPermissions = new ArrayList<>();
                ArrayList<String> permissions = new ArrayList<>();
                permissions.add("android.permission.RECORD_AUDIO");
                // Recording starts only in onGranted, and only if RECORD_AUDIO is among the
                // granted permissions. Cancel leaves the button idle.
                this.requestRuntimePermissions(this, permissions, otherPermissions, new PermissionCallback() {
                    @Override
                    public void onGranted(ArrayList<String> grantedPermissions) {
                        if (grantedPermissions.contains("android.permission.RECORD_AUDIO")) {
                            EditRecordActivity.getRecorderOf(EditRecordActivity.this).start();
                            ((RecordButton) EditRecordActivity.this._$_findCachedViewById(R.id.bt_record)).startRecording();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else if (state == 2) {
                // A recording must reach 5 seconds before it can be stopped. At 3 seconds, for
                // example, the click is ignored, the toast shows the first time only, and
                // recording goes on.
                if (this.recordedSeconds < 5) {
                    if (!this.errorShown) {
                        this.errorShown = true;
                        ChatUtilsKt.showToast$default(this, com.nearby.chat.social.online.R.string.login__record_voice_error, 0, 2, null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The stop result holds the path that playback and OK use.
                this.recordResult = this.getRecorder().stop();
                ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).stopRecording();
                Button button = (Button) this._$_findCachedViewById(R.id.btn_retry);
                button.setVisibility(View.VISIBLE);
                button = (Button) this._$_findCachedViewById(R.id.btn_voice_ok);
                button.setVisibility(View.VISIBLE);
                this.errorShown = false;
            } else if (state == 3) {
                // A click while the player is already playing does nothing.
                if (this.getPlayer().playing) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                VoiceRecorder.RecordResult result = this.recordResult;
                if (result != null) {
                    String path = result.path;
                    if (path != null) {
                        // uploaded recordings are stored as relative keys on the resource server
                        if (path.startsWith("user-")) {
                            // Paths starting with "user-" are played from the remote resource
                            // base, and any other path is passed to play unchanged.
                            this.getPlayer().play("http://media-host.example/" + path);
                        } else {
                            this.getPlayer().play(path);
                        }
                    }
                }
            } else if (state == 4) {
                // Clicking while playing stops the player and returns the button from its playback
                // display.
                this.getPlayer().stop();
                ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).stopPlayback();
            }
        } else if (view.equals(this._$_findCachedViewById(R.id.btn_retry))) {
            // Retry stops playback, resets the button, clears the result and counter, shows "0s",
            // and hides retry and OK until the next successful stop.
            this.getPlayer().stop();
            ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).reset();
            this.recordResult = null;
            this.recordedSeconds = 0;
            TextView secondView = (TextView) this._$_findCachedViewById(R.id.tv_second);
            secondView.setText("0s");
            secondView = (TextView) this._$_findCachedViewById(R.id.tv_second);
            secondView.setVisibility(View.VISIBLE);
            Button button = (Button) this._$_findCachedViewById(R.id.btn_retry);
            button.setVisibility(View.GONE);
            button = (Button) this._$_findCachedViewById(R.id.btn_voice_ok);
            button.setVisibility(View.GONE);
        } else if (view.equals(this._$_findCachedViewById(R.id.btn_voice_ok))) {
            // OK is only visible after a stop or with a non-empty VOICE_PATH, so recordResult is
            // set when this branch runs.
            this.getPlayer().stop();
            ((RecordButton) this._$_findCachedViewById(R.id.bt_record)).stopPlayback();
            Intent intent = new Intent();
            VoiceRecorder.RecordResult result = this.recordResult;
            // The caller reads the chosen clip under RESULT_RECORD_PATH.
            intent.putExtra("RESULT_RECORD_PATH", result.path);
            this.setResult(Activity.RESULT_OK, intent);
            BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "c000_start_record_record_ok";
            CommonExtensionsKt.trackInsert104(trackData);
            this.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPause() {
        // Playback is stopped and the listener detached here, and onResume re-attaches it.
        this.getPlayer().stop();
        this.getPlayer().removeListener(this.voicePlayListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getPlayer().addListener(this.voicePlayListener);
    }

    @Override
    public void onDestroy() {
        // Releases the microphone if the screen goes away while a recording is in progress.
        if (((RecordButton) this._$_findCachedViewById(R.id.bt_record)).getState() == 2) {
            this.getRecorder().stop();
        }
        super.onDestroy();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The cache map is created on first use. A miss calls findViewById and stores whatever
        // comes back, including null.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * The private constructor leaves the static launcher field as the only instance.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The path goes in as VOICE_PATH and may be null for a fresh recording. The result arrives
         * in the caller's onActivityResult under requestCode.
         */
        public final void start(Activity context, int requestCode, String path) {
            Intent intent = new Intent(context, EditRecordActivity.class);
            intent.putExtra("VOICE_PATH", path);
            context.startActivityForResult(intent, requestCode);
        }
    }
}
