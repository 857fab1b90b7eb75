/*
 * Playback control contract: start, pause, resume, and seeking to a position.
 */
package app.player;

/**
 * 播放控制接口，定义播放器的基本操作
 */
public interface PlayerControl {
    
    /**
     * 开始播放
     */
    void start();
    
    /**
     * 暂停播放
     */
    void pause();
    
    void resume();
    
    /**
     * 跳转到指定位置
     */
    void seekTo(int position);
}
