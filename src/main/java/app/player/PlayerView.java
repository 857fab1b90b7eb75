/*
 * UI contract for a player view: controls, cover image, buffering callbacks, video size updates,
 * the loading indicator and access to the root ViewGroup.
 */
package app.player;

import android.view.ViewGroup;

/**
 * 播放器视图接口，定义播放器UI相关的操作
 */
public interface PlayerView {
    
    /**
     * 显示控制界面
     */
    void showControls();
    
    /**
     * 设置视频封面
     */
    void setVideoCover(String coverUrl);
    
    /**
     * 显示封面
     */
    void showCover();
    
    void onBufferingStart();
    
    void onBufferingEnd();
    
    /**
     * 更新视频尺寸
     */
    void updateVideoSize(int width, int height);
    
    /**
     * 隐藏加载指示器
     */
    void hideLoading();
    
    /**
     * 获取视图根容器
     */
    ViewGroup getView();
}
