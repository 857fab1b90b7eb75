package app.media.anim;

/**
 * Playback events of a gift animation player, as ChatActivityCallback receives them.
 */
public interface PlayerListener {
    void onStart();

    void onStop();

    void onPause();

    void onProgress(int frame, double percentage);
}
