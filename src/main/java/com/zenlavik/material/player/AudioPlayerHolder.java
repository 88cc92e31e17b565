package com.zenlavik.material.player;

/**
 * @Description Audio Player holder
 */
public abstract class AudioPlayerHolder {

    /**
     * Package-private, so only classes in this package can set it.
     */
    PlayerStateListener listener;
}
