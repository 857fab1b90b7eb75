/*
 * When the MediaPlayer reports it is prepared, this clears isStarted and starts playback only if
 * getStatus() is 2, logging the start. In any other status the prepared player is left idle.
 */
package app.player;

import android.media.MediaPlayer;

import app.capture.LogFile;
import com.tech.chat.player.MeeteMediaPlay;

/**
 * 播放器准备完成监听器
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MeeteMediaPlay player;

    public PreparedListener(MeeteMediaPlay player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        player.isStarted = false;
        
        if (player.getStatus() == 2) {
            if (player.mediaPlayer != null) {
                player.mediaPlayer.start();
            }
            LogFile.Logger2.log("xxplay", "准备完成，开始播放");
        }
    }
}
