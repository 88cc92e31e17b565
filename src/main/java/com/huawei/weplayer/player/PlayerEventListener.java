/*
 * Callbacks from an ijkplayer media player: prepared, completion, error codes and video size
 * changes.
 */
package com.huawei.weplayer.player;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface PlayerEventListener {
    void setMediaPlayer(IMediaPlayer mediaPlayer);
    void onPrepared();

    void onCompletion();

    void onError(int what, int extra);

    void onVideoSizeChanged(int mp, int extra);
}
