// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IMediaPlayer (not served): the player
// handed to the player callbacks; the callers only read its position.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    long getCurrentPosition();
}
