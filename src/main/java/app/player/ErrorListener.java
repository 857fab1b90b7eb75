/*
 * On any playback error it recycles the player and logs the event. Returning true marks the error
 * as handled, so MediaPlayer does not go on to call its completion listener.
 */
package app.player;

import android.media.MediaPlayer;

import app.capture.LogFile;
import com.tech.chat.player.MeeteMediaPlay;

/**
 * 播放器错误监听器
 */
public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MeeteMediaPlay player;

    public ErrorListener(MeeteMediaPlay player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int code) {
        player.recycle();
        LogFile.Logger2.log("xxplay", "播放器错误");
        return true;
    }
}
