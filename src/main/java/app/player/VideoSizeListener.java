/*
 * Stores the video size reported by MediaPlayer on the shared player, reapplies the display
 * transform, and logs the width and height.
 */
package app.player;

import android.media.MediaPlayer;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;
import com.tech.chat.player.MeeteMediaPlay;

/**
 * 视频大小变化监听器
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final MeeteMediaPlay player;

    public VideoSizeListener(MeeteMediaPlay player) {
        this.player = player;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        // 保存新的视频尺寸
        player.videoWidth = width;
        player.videoHeight = height;
        
        // 应用新的尺寸变换
        MeeteMediaPlay.applyVideoTransform(player);

        LogFile.Logger2.log("xxplay", ChatUtils.concatStringIntStringInt("播放器返回视频 宽：", width, " 高: ", height));
    }
}
