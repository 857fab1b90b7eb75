/*
 * Reacts to MediaPlayer info events by updating shared fields on the MeeteMediaPlay it holds. The
 * first rendered frame hides the cover, shows the controls and starts a progress thread. Buffering
 * start and end set the buffering flag, and while getStatus() is 2 they also toggle isSuspended
 * and notify the play control. All other events are ignored.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;

import app.capture.LogFile;
import com.tech.chat.player.MeeteMediaPlay;

/**
 * 播放器信息监听器
 */
public final class InfoListener implements MediaPlayer.OnInfoListener {
    public final MeeteMediaPlay player;

    public InfoListener(MeeteMediaPlay player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int arg) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // 视频首帧开始渲染
                if (player.coverView != null) {
                    player.coverView.setVisibility(View.GONE);
                }
                if (player.playControl != null) {
                    player.playControl.onBufferingStart();
                    player.playControl.showControls();
                }
                // A thread is created only when none exists, so repeated first-frame events do not
                // start a second one.
                if (player.progressThread == null) {
                    player.progressThread = player.new ProgressThread();
                    if (player.progressThread != null) {
                        player.progressThread.start();
                    }
                }
                LogFile.Logger2.log("xxplay", "视频首帧开始渲染");
                break;
                
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // 正在缓冲数据
                player.buffering = true;
                if (player.getStatus() == 2) {
                    player.isSuspended = true;
                    if (player.playControl != null) {
                        player.playControl.onBufferingEnd();
                    }
                    LogFile.Logger2.log("xxplay", "开始缓冲停止播放");
                }
                break;
                
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // 缓冲完成
                player.buffering = false;
                if (player.getStatus() == 2) {
                    player.isSuspended = false;
                    if (player.playControl != null) {
                        player.playControl.onBufferingStart();
                    }
                    if (player.playControl != null) {
                        player.playControl.showControls();
                    }
                    LogFile.Logger2.log("xxplay", "开始缓冲完成开始播放");
                }
                break;
                
            default:
                break;
        }
        // Returns true for every event, including the ones it ignores.
        return true;
    }
}
