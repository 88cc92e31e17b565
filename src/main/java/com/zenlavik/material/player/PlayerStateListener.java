package com.zenlavik.material.player;

import com.zenlavik.material.player2.PlayerState;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * @Description 播放器状态回调
 */
public interface PlayerStateListener {

    /**
     * 获取媒体数据缓冲的百分比
     * @param percent 百分比
     */
    void onBufferingUpdate(int percent);

    /**
     * 播放状态的变化
     * @param status 播放器状态 {@link PlayerState}
     * @param currPlayIndex 播放第几个音频
     */
    void onStatusChange(PlayerState status, int currPlayIndex);

    /**
     * 播放进度更新
     * @param srcUrl 播放网址
     * @param currentPosition 当前播放的进度
     * @param duration 总时长
     */
    void onPlayProgress(String srcUrl, long currentPosition, long duration);

    /**
     * 跳转到指定播放进度完成
     * @param iMediaPlayer 播放器
     */
    void onSeekComplete(IMediaPlayer iMediaPlayer);

    /**
     * 播放的错误监听
     * @param what 错误码
     * @param extra 错误TYPE
     */
    void onPlayError(IMediaPlayer iMediaPlayer, int what, int extra);

    /**
     * 缓冲中
     * @param show 是否显示缓冲状态
     */
    void onBuffering(boolean show);

    /**
     * 音频准备就绪
     */
    void onPlayPrepared(IMediaPlayer iMediaPlayer);

    /**
     * 音频焦点变化
     */
    void onAudioFocusChange(boolean changeFocus);

    /**
     * 音频播放完毕
     */
    void onPlayCompleted(IMediaPlayer iMediaPlayer);
}
