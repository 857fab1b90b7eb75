/*
 * Plays one audio source at a time through a single shared MediaPlayer, reached through
 * Companion.getInstance, which builds the player lazily via PlayerFactory. play resets the player,
 * loads the source and prepares it asynchronously. When preparation finishes, listeners get
 * onStart, playback starts and the playing flag is set. stop and natural completion both clear the
 * flag and send onStop. Listeners live in two lazily created lists, one of strong references and
 * one of soft references, and each notification walks both, skipping soft entries that were
 * cleared.
 */
package app.chat.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import app.util.ext.CommonExtensionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 描述 音频播放
 */
public final class AudioPlayer {
    public static final Companion Companion = new Companion(null);
    /**
     * Kotlin's default lazy is synchronized, so every caller of getInstance shares the one player
     * built on first access.
     */
    public static final Lazy instanceDelegate = LazyKt.lazy(PlayerFactory.INSTANCE);
    /**
     * Set only after preparation finishes and start is called. Between play and that moment it
     * stays false, so stop does nothing in that window.
     */
    public boolean playing;
    public final Lazy listenersDelegate = LazyKt.lazy(ListenerListFactory.INSTANCE);
    public final Lazy weakListenersDelegate = LazyKt.lazy(WeakListenerListFactory.INSTANCE);
    public final MediaPlayer player = new MediaPlayer();

    public AudioPlayer() {
        new Handler(Looper.getMainLooper());
        // Completion mirrors stop: the flag is cleared first, then strong listeners and then live
        // soft-referenced listeners get onStop.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AudioPlayer audioPlayer = AudioPlayer.this;
                audioPlayer.playing = false;
                Iterator<Listener> iterator = audioPlayer.getListeners().iterator();
                while (iterator.hasNext()) {
                    iterator.next().onStop();
                }
                Iterator<SoftReference<Listener>> weakIterator = AudioPlayer.this.getWeakListeners().iterator();
                while (weakIterator.hasNext()) {
                    Listener listener = weakIterator.next().get();
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }
        });
    }

    public AudioPlayer(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Only the strong list is touched. When nothing is playing, the player is also reset, which
     * drops any loaded source; during playback it keeps running.
     */
    public final void removeListener(@NotNull Listener listen) {
        getListeners().remove(listen);
        if (!playing) {
            player.reset();
        }
    }

    public final void stop() {
        // The guard means that calling stop while idle or still preparing sends no onStop and
        // never calls MediaPlayer.stop.
        if (playing) {
            player.stop();
            playing = false;
            Iterator<Listener> iterator = getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onStop();
            }
            Iterator<SoftReference<Listener>> weakIterator = getWeakListeners().iterator();
            while (weakIterator.hasNext()) {
                Listener listener = weakIterator.next().get();
                if (listener != null) {
                    listener.onStop();
                }
            }
        }
    }

    public final void addListener(@NotNull Listener listen) {
        getListeners().add(listen);
    }

    public final void play(@NotNull String p) {
        try {
            CommonExtensionsKt.logDebug(this, p);
            // relative "user-" resources are served from the resource host
            String source = StringsKt.startsWith(p, "user-", false) ? "http://resource.example/" + p : p;
            // reset returns the player to idle so setDataSource is accepted even while a previous
            // clip is loaded or playing; no onStop is sent for a clip cut off this way.
            player.reset();
            player.setDataSource(source);
            player.prepareAsync();
            // Registered anew on each play call, replacing the listener from the previous call.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    Iterator<Listener> iterator = AudioPlayer.this.getListeners().iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onStart();
                    }
                    Iterator<SoftReference<Listener>> weakIterator = AudioPlayer.this.getWeakListeners().iterator();
                    while (weakIterator.hasNext()) {
                        Listener listener = weakIterator.next().get();
                        if (listener != null) {
                            listener.onStart();
                        }
                    }
                    AudioPlayer.this.player.start();
                    AudioPlayer.this.playing = true;
                }
            });
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final ArrayList<Listener> getListeners() {
        return (ArrayList<Listener>) listenersDelegate.getValue();
    }

    public final ArrayList<SoftReference<Listener>> getWeakListeners() {
        return (ArrayList<SoftReference<Listener>>) weakListenersDelegate.getValue();
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the original exception, checked
        // or not, reaches play's caller unchanged.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the same lazily built player on every call.
         */
        @NotNull
        public static AudioPlayer getInstance() {
            return (AudioPlayer) AudioPlayer.instanceDelegate.getValue();
        }
    }

    public static abstract interface Listener {
        public abstract void onStart();

        public abstract void onStop();
    }
}
