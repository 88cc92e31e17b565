package com.zenlavik.material.player2;

/**
 * 播放器的播放状态
 * <p>
 * 空闲, 准备, 播放中, 播放完成, 播放暂停, 错误状态
 */
public enum PlayerState {
    /**
     * 空闲
     */
    PLAYER_FREE,
    /**
     * 准备
     */
    PLAYER_PREPARING,
    /**
     * 播放中
     */
    PLAYER_PLAYING,
    /**
     * 播放完成
     */
    PLAYER_COMPLETE,
    /**
     * 播放暂停
     */
    PLAYER_PAUSE,
    /**
     * 错误状态
     */
    PLAYER_ERROR,
}
