/*
 * Declares the abstract playback-engine contract. Concrete subclasses implement data-source setup,
 * render targets, preparation, transport controls, position queries and mode switches. The base
 * class itself only stores the event listener that subclasses report to.
 */
package com.huawei.weplayer.weplayer;

import android.content.res.AssetFileDescriptor;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.weplayer.player.PlayerEventListener;

import java.util.Map;

public abstract class PlayerBase {

    /**
     * Protected so subclasses can raise playback events. It is null until setListener is called,
     * so a subclass has to allow for no listener being set.
     */
    protected PlayerEventListener listener;

    public void setListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public abstract void setDataSource(AssetFileDescriptor fd);

    public abstract void setDataSourceWithHeaders(String url, Map<String, String> headers);

    public abstract void setSurface(Surface surface);

    public abstract void setDisplay(SurfaceHolder sh);

    public abstract void setVolume(float v1, float v2);

    public abstract void prepareAsync();

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract void seekTo(long time);

    public abstract void setSpeed(float speed);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getVideoWidth();

    public abstract long getBufferedPosition();

    public abstract void setPausedInBackground(boolean state);

    public abstract void setFullscreen(boolean state);

    public abstract void setLooping(boolean state);
}
