/*
 * Ties the TextureView's surface lifecycle to the MeeteMediaPlay it holds. When a surface appears
 * it is stored, the player is prepared if status is 2 and recycled if that fails, then the view
 * size is recorded and the video transform reapplied. Size changes also reapply the transform, and
 * destruction recycles the player and releases the surface.
 */
package app.player;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.capture.LogFile;
import com.tech.chat.player.MeeteMediaPlay;

/**
 * 表面纹理监听器
 */
public final class SurfaceListener implements TextureView.SurfaceTextureListener {
    public final MeeteMediaPlay player;

    public SurfaceListener(MeeteMediaPlay player) {
        this.player = player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // 保存SurfaceTexture引用
        player.surfaceTexture = surfaceTexture;
        
        // 处于播放状态但准备播放器失败时，释放播放器
        if (player.getStatus() == 2 && !player.prepareMediaPlayer()) {
            player.recycle();
        }
        
        // 更新尺寸信息
        player.viewWidth = width;
        player.viewHeight = height;
        
        // 应用视频变换
        MeeteMediaPlay.applyVideoTransform(player);

        LogFile.Logger2.log("xxplay", "SurfaceTexture可用");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // 释放播放器资源
        player.recycle();
        
        // 清理SurfaceTexture
        try {
            if (player.surfaceTexture != null) {
                player.surfaceTexture.release();
            }
        } catch (Exception ignored) {}
        
        player.surfaceTexture = null;
        // Returning false tells TextureView not to release the surface itself, which is why the
        // texture is released explicitly above.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // 更新尺寸信息
        player.viewWidth = width;
        player.viewHeight = height;
        
        // 应用新的视频变换
        MeeteMediaPlay.applyVideoTransform(player);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
