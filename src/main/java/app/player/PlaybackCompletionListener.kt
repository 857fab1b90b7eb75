/*
 * Handles the end of online playback for the player wrapper. When looping, it resets the
 * underlying MediaPlayer and prepares it again from the cache proxy URL onto a new Surface;
 * otherwise, or if any step throws, it recycles the player. Once the URL is fully cached, it
 * switches to MediaPlayer's own looping and detaches itself; until then it stays attached and
 * repeats this restart on every completion.
 */
package app.player

import android.media.MediaPlayer
import android.view.Surface
import app.capture.LogFile
import com.tech.chat.MainApplication
import com.tech.chat.player.MeeteMediaPlay
import com.tech.mvpframework.base.BaseApplication

/**
 * MeeteMediaPlay --> 在线播放完成监听
 */
class PlaybackCompletionListener(val player:MeeteMediaPlay) :
    MediaPlayer.OnCompletionListener {
    /**
     * Keeps the previous restart's Surface so it can be released once a new one is attached.
     */
    private var loopSurface: Surface? = null

    override fun onCompletion(completedPlayer: MediaPlayer?) {
        if (player.looping){
            LogFile.log("xxplay","尝试切换为本地缓存播放")
            try {
                // reset() puts the MediaPlayer back in the idle state, so isStarted marks a
                // preparation underway until prepareAsync finishes, as start() does.
                player.isStarted = true
                player.mediaPlayer?.pause()
                // reset returns the player to the idle state, the only state in which
                // setDataSource is allowed.
                player.mediaPlayer?.reset()
                // 已完成缓存时移除完成监听，改由 MediaPlayer 循环播放本地缓存
                if((BaseApplication.getApp() as MainApplication).getCacheProxy().isCached(player.url)){
                    player.mediaPlayer?.setOnCompletionListener(null)
                    //使用 MediaPlayer 的内置循环
                    player.mediaPlayer?.isLooping = player.looping
                    LogFile.log("xxplay","切换为本地缓存播放")
                }else {
                    // 不使用 MediaPlayer 的内置循环
                    player.mediaPlayer?.isLooping = false
                }

                // The second argument is true only when the URL starts with "http"; a null URL
                // gives false.
                player.mediaPlayer?.setDataSource( (BaseApplication.getApp() as MainApplication).getCacheProxy().getProxyUrl(player.url, player.url?.startsWith("http") == true))
                val surface = Surface(
                        player.surfaceTexture
                    )
                player.mediaPlayer?.setSurface(surface)
                // The old Surface is released only after the new one has been set.
                loopSurface?.release()
                loopSurface = surface
                player.mediaPlayer?.prepareAsync()
                player.playControl?.onBufferingEnd()
                player.autoPlay = true   //直接播放
            } catch (e: Exception) {
                player.recycle()
            }

        }else {
            player.recycle()
        }
    }
}
