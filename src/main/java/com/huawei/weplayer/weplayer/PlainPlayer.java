package com.huawei.weplayer.weplayer;

import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The engine a WeVideoView plays with when its PlayerConfig names none. It decodes and shows
 * nothing: it takes the url, reports prepared (or an error when there is no url) on the main
 * thread, and keeps the playing state and a position that runs on the clock while it plays.
 * The duration of a stream is unknown to it, so it reports 0.
 */
public class PlainPlayer extends PlayerBase implements IMediaPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private boolean prepared;
    private boolean playing;
    private long positionMs;
    private long startedAt;

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        url = fd == null ? null : "fd:" + fd.getStartOffset();
    }

    @Override
    public void setDataSourceWithHeaders(String url, Map<String, String> headers) {
        this.url = url;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setVolume(float v1, float v2) {
    }

    @Override
    public void prepareAsync() {
        final String preparing = url;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A reset or a new source in between makes this report stale.
                if (listener == null || preparing != url) {
                    return;
                }
                if (preparing == null || preparing.isEmpty()) {
                    listener.onError(1, 0);
                    return;
                }
                prepared = true;
                listener.setMediaPlayer(PlainPlayer.this);
                listener.onPrepared();
            }
        });
    }

    @Override
    public void prepare() {
        prepared = url != null && !url.isEmpty();
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void reset() {
        url = null;
        prepared = false;
        playing = false;
        positionMs = 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        reset();
        mainHandler.removeCallbacksAndMessages(null);
        listener = null;
    }

    @Override
    public void seekTo(long time) {
        positionMs = time;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public long getCurrentPosition() {
        return playing ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public void setPausedInBackground(boolean state) {
    }

    @Override
    public void setFullscreen(boolean state) {
    }

    @Override
    public void setLooping(boolean state) {
    }
}
