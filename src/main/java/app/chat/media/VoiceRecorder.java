/*
 * Records microphone audio into AAC files under a base directory and reports elapsed time while
 * recording. start prepares a fresh MediaRecorder, writes to a new time-stamped file and launches
 * a RecordTimer thread that posts the elapsed time to the UI thread every 100 ms. stop ends
 * recording, releases the recorder, ends the timer and returns the path with the measured
 * duration; a null path marks a failed recording.
 */
package app.chat.media;

import android.media.MediaRecorder;

import app.chat.listener.ChatInputListener;
import app.chat.listener.VoiceTimeUpdater;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

/**
 * 描述 音频录制
 */
public final class VoiceRecorder {
    public MediaRecorder recorder;
    public String basePath;
    public String outputPath;
    public RecordTimer timer;
    public long startTime;
    public @Nullable RecordListener listener;

    public VoiceRecorder(@NotNull String basePath) {
        this.basePath = basePath;
        resetRecorder();
    }

    /**
     * Releasing first frees the previous native recorder. The setters must run in this order,
     * source before format before encoder, as MediaRecorder requires.
     */
    public final void resetRecorder() {
        if (this.recorder != null) {
            this.recorder.release();
        }
        this.recorder = new MediaRecorder();
        MediaRecorder mediaRecorder = this.recorder;
        if (mediaRecorder != null) {
            mediaRecorder.setAudioSource(1); // MediaRecorder.AudioSource.MIC
        }
        MediaRecorder mediaRecorder2 = this.recorder;
        if (mediaRecorder2 != null) {
            mediaRecorder2.setOutputFormat(0); // MediaRecorder.OutputFormat.DEFAULT
        }
        MediaRecorder mediaRecorder3 = this.recorder;
        if (mediaRecorder3 != null) {
            mediaRecorder3.setAudioEncoder(3); // MediaRecorder.AudioEncoder.AAC
        }
    }

    public final void start() {
        resetRecorder();
        this.startTime = System.currentTimeMillis();
        // Each start writes a new file named from a second clock read, so the name can differ
        // slightly from startTime.
        this.outputPath = this.basePath + File.separator + "voice_" + System.currentTimeMillis() + ".aac";
        try {
            MediaRecorder mediaRecorder = this.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.setOutputFile(this.outputPath);
            }
            MediaRecorder mediaRecorder2 = this.recorder;
            if (mediaRecorder2 != null) {
                mediaRecorder2.prepare();
            }
            MediaRecorder mediaRecorder3 = this.recorder;
            if (mediaRecorder3 != null) {
                mediaRecorder3.start();
            }
        } catch (Exception ignore) {
            // A failed setup leaves no recorder and no path, so no timer is started below and a
            // later stop returns a null path.
            this.outputPath = null;
            if (this.recorder != null) {
                this.recorder.release();
            }
            this.recorder = null;
        }
        // A timer left from an earlier start is interrupted, which makes its loop set stopped and
        // exit.
        Thread thread = this.timer;
        if (thread != null) {
            thread.interrupt();
        }
        this.timer = this.recorder != null ? new RecordTimer() : null;
        Thread thread2 = this.timer;
        if (thread2 != null) {
            thread2.start();
        }
    }

    public final @NotNull RecordResult stop() {
        try {
            MediaRecorder mediaRecorder = this.recorder;
            if (mediaRecorder != null) {
                mediaRecorder.stop();
            }
        } catch (Exception ignore) {
            // MediaRecorder.stop throws when no valid audio was captured, for example when stop
            // follows start too quickly; clearing the path keeps callers from using the broken
            // file.
            this.outputPath = null;
        }
        MediaRecorder mediaRecorder2 = this.recorder;
        if (mediaRecorder2 != null) {
            mediaRecorder2.release();
        }
        this.recorder = null;
        RecordTimer recordTimer = this.timer;
        if (recordTimer != null) {
            // Setting stopped before the interrupt keeps the timer from posting one more update
            // after its sleep.
            recordTimer.stopped = true;
        }
        Thread thread = this.timer;
        if (thread != null) {
            thread.interrupt();
        }
        this.timer = null;
        // Duration counts from startTime even when recording failed; only a null path shows the
        // failure.
        return new RecordResult(this.outputPath, (System.currentTimeMillis() - this.startTime));
    }

    /**
     * One finished recording. equals and hashCode compare path and duration; for example, a null
     * path with duration 5 hashes to 0*31+5 = 5.
     */
    public static final class RecordResult {
        @Nullable
        public final String path;
        public final long duration;

        public RecordResult(@Nullable String r, long duration) {
            this.path = r;
            this.duration = duration;
        }

        public final long getDuration() {
            return this.duration;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof RecordResult) {
                    RecordResult other = (RecordResult) obj;
                    if (Intrinsics.areEqual((Object) this.path, (Object) other.path) && this.duration == other.duration) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.path == null ? 0 : this.path.hashCode()) * 31 + Long.hashCode(this.duration);
        }

        @NotNull
        @Override
        public String toString() {
            return "RecordData(path=" + this.path + ", " + "duration=" + this.duration + ')';
        }
    }

    public interface RecordListener {
    }

    public final class RecordTimer extends Thread {
        public boolean stopped;

        public RecordTimer() {
        }

        @Override
        public void run() {
            while (true) {
                // Loops until stopped is set, either by stop or by the interrupt caught below.
                if (!(!this.stopped)) {
                    return;
                }
                try {
                    Thread.sleep((long) 100);
                    long now = System.currentTimeMillis();
                    // Rechecked after the sleep so that a stop arriving during it sends no further
                    // update. The elapsed value, roughly 300 after three ticks, reaches the UI
                    // thread through VoiceTimeUpdater.
                    if (!this.stopped) {
                        RecordListener listener = VoiceRecorder.this.listener;
                        if (listener != null) {
                            long elapsed = now - VoiceRecorder.this.startTime;
                            ChatInputListener inputListener = (ChatInputListener) listener;
                            inputListener.activity.runOnUiThread(new VoiceTimeUpdater(inputListener, elapsed));
                        }
                    }
                } catch (InterruptedException e) {
                    this.stopped = true;
                }
            }
        }
    }
}
