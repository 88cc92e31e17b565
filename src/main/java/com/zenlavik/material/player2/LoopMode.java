/*
 * Names the two repeat modes a player can use: loop the list or loop one item.
 */
package com.zenlavik.material.player2;

public enum LoopMode {

    /**
     * 循环播放
     */
    PLAYER_MODEL_LIST_LOOPING,
    /**
     * 单曲循环播放
     */
    PLAYER_MODEL_SINGLE_LOOPING
}
