/*
 * Contract a video view offers its controller: playback and seeking, buffered percentage, full
 * screen, subtitle, mute and danmaku toggles, locking, release and the title.
 */
package com.huawei.weplayer.player;

public interface PlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long position);

    boolean isPlaying();

    int getBufferedPercentage();

    void setFullScreen(boolean fullScreen);

    boolean isAdPlaying();

    void setSubtitle(boolean on);

    void setMute(boolean mute);

    void setDanmuku(boolean isPlay);

    void release();

    void toggleLock();

    boolean isLocked();

    void setLock(boolean sate);

    /**
     * 获取标题
     */
    String getTitle();
}
