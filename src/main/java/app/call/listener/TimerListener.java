package app.call.listener;

/**
 * Events of the current call, handed to the screens and floating windows by AgoreCallManager on
 * the main thread.
 */
public interface TimerListener {
    void onCallAccepted();

    void onCallStarted();

    void onCallEnded();

    void onCallRefused();

    void onLineBusy();

    void onNoAnswer();

    void onTick(long durationMs);

    void onRemoteVideoDecoded(int uid, int width, int height, int elapsed);
}
