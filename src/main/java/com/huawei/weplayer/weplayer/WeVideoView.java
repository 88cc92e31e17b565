/*
 * Plays url through one engine that is created on first use and kept across replays until release.
 * The path is: startPlay, then startPrepare, then the engine's prepareAsync;
 * engineListener.onPrepared then starts the engine. Every state change goes through setPlayState,
 * which records it and forwards it to the controller and the listener. isInPlaybackState gates
 * duration, position, seeking, pausing and resuming. Full screen only flips a flag and notifies;
 * it does not move this view.
 */
package com.huawei.weplayer.weplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.weplayer.player.GestureListener;
import com.huawei.weplayer.player.PlayerControl;
import com.huawei.weplayer.player.PlayerEventListener;
import com.huawei.weplayer.util.Logger;
import com.huawei.weplayer.videocontroller.GestureVideoController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Video view: it plays url through a PlayerBase engine (the one in the PlayerConfig, else a
 * PlainPlayer) and passes each state on to its controller and its listener.
 * The listener hears the play state through onVolumeChanged (-1 error, 0 idle, 1 preparing,
 * 2 prepared, 3 playing, 4 paused, 5 completed) and the window state through onBrightnessChanged
 * (10 in the window, 11 full screen).
 * The danmaku methods are hooks for subclasses that lay a danmaku view over the video.
 */
public class WeVideoView extends FrameLayout implements PlayerControl {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /**
     * Set by subclasses (DefinitionWeVideoView uses its first definition); startPlay does nothing
     * while it is null or empty.
     */
    protected String url;
    /**
     * Fills this view; the controller is added into it, on top.
     */
    protected FrameLayout playerContainer;

    /**
     * Null before the first startPrepare and again after release.
     */
    private PlayerBase mMediaPlayer;
    /**
     * The default config applies until setPlayerConfig; a null player in it means a PlainPlayer is
     * created.
     */
    private PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    private GestureVideoController videoController;
    private GestureListener gestureListener;
    /**
     * Changed only through setPlayState, so the controller and the listener always hear each
     * change.
     */
    private int currentPlayState = STATE_IDLE;
    private boolean fullScreen;
    private boolean muted;
    private boolean locked;
    private boolean subtitleOn;
    private boolean danmakuOn;
    private int screenScale;

    private final PlayerEventListener engineListener = new PlayerEventListener() {
        @Override
        public void setMediaPlayer(IMediaPlayer mediaPlayer) {
        }

        @Override
        public void onPrepared() {
            // PREPARED is reported and PLAYING follows in the same call; every completed prepare
            // starts playback at once.
            setPlayState(STATE_PREPARED);
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }

        @Override
        public void onCompletion() {
            setPlayState(STATE_PLAYBACK_COMPLETED);
        }

        @Override
        public void onError(int what, int extra) {
            Logger.info("player error " + what + "," + extra + " url:" + url);
            setPlayState(STATE_ERROR);
        }

        @Override
        public void onVideoSizeChanged(int mp, int extra) {
        }
    };

    public WeVideoView(@NonNull Context context) {
        this(context, null);
    }

    public WeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerContainer = new FrameLayout(context);
        addView(playerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
        // The muted flag reaches the engine at the next startPrepare; a later setMute overrides
        // it.
        setKeepScreenOn(config.keepScreenOn);
        muted = config.muted;
    }

    /**
     * Kept for the renderer; this view draws no picture.
     */
    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setVideoController(GestureVideoController controller) {
        // The old controller is removed before the new one is added, so only one overlay exists;
        // passing null just detaches it.
        if (videoController != null) {
            playerContainer.removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            playerContainer.addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // A new controller missed earlier window changes, so it is told the current one at
            // once.
            controller.setPlayerState(fullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    public PlayerBase getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void startPlay(boolean needReset) {
        if (url == null || url.isEmpty()) {
            return;
        }
        startPrepare(needReset);
    }

    /**
     * Creates the engine on first use, hands it the url and prepares it; playback starts when it
     * reports prepared.
     */
    protected void startPrepare(boolean needReset) {
        if (mMediaPlayer == null) {
            // The engine is chosen only once; a later config naming another player takes effect
            // only after release nulls this field.
            mMediaPlayer = playerConfig.player != null ? playerConfig.player : new PlainPlayer();
            mMediaPlayer.setListener(engineListener);
        } else if (needReset) {
            // needReset matters only when the engine is reused; without it, the new source is set
            // on an engine that may still hold the old one.
            mMediaPlayer.reset();
        }
        mMediaPlayer.setLooping(playerConfig.looping);
        mMediaPlayer.setFullscreen(playerConfig.fullscreen);
        mMediaPlayer.setPausedInBackground(!playerConfig.backgroundPlayback);
        // These settings are applied again on each prepare, so config and mute changes made since
        // the last one take effect.
        mMediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        mMediaPlayer.setDataSourceWithHeaders(url, null);
        attachDanmaku(true);
        // PREPARING is set before prepareAsync, so a prepared or error report always arrives after
        // it.
        setPlayState(STATE_PREPARING);
        mMediaPlayer.prepareAsync();
    }

    protected void setPlayState(int playState) {
        currentPlayState = playState;
        if (videoController != null) {
            videoController.setPlayState(playState);
        }
        if (gestureListener != null) {
            gestureListener.onVolumeChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        if (videoController != null) {
            videoController.setPlayerState(playerState);
        }
        if (gestureListener != null) {
            gestureListener.onBrightnessChanged(playerState);
        }
    }

    private boolean isInPlaybackState() {
        // PREPARING is excluded, so seeking, position and pause wait until the engine has reported
        // prepared.
        return mMediaPlayer != null && currentPlayState != STATE_ERROR
                && currentPlayState != STATE_IDLE && currentPlayState != STATE_PREPARING;
    }

    @Override
    public void start() {
        start(false);
    }

    /**
     * Resumes a prepared engine, otherwise prepares the url again (resetting the engine first when
     * needReset).
     */
    public void start(boolean needReset) {
        // Only from prepared, playing, paused or completed is the engine resumed; from idle, error
        // or preparing the url is prepared again, so a start during preparing begins a new
        // prepare.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else {
            startPlay(needReset);
        }
    }

    @Override
    public void pause() {
        // Acts only while the engine reports playing; the danmaku hook is paused along with it.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            pauseDanmaku();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void replay() {
        // Unlike startPlay, this skips the empty-url check and always resets a reused engine.
        startPrepare(true);
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // reset keeps the engine for reuse; release discards it.
            mMediaPlayer.reset();
        }
        // IDLE is sent only on a real change, which also stops the controller's progress task.
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void releaseSurface() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(null);
        }
    }

    @Override
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field makes the next startPrepare build a fresh engine from the current
            // config.
            mMediaPlayer = null;
        }
        releaseDanmaku();
        abandonAudioFocus();
        setKeepScreenOn(false);
        if (currentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    public void destroy() {
        // The order matters: stop to IDLE, release the engine and audio focus, then detach the
        // controller.
        stopPlayback();
        release();
        setVideoController(null);
    }

    public void getAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // With a null listener, no focus-change callbacks are received.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long position) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(position);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        long duration = getDuration();
        // For example, 30000 buffered of 120000 gives 25; the long arithmetic cannot overflow
        // here, and an unknown duration gives 0.
        return duration > 0 ? (int) (mMediaPlayer.getBufferedPosition() * 100 / duration) : 0;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            startFullScreen();
        } else {
            stopFullScreen();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startFullScreen() {
        // Repeated calls return early, so the danmaku and the listeners are not notified twice.
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        reorderDanmaku(true);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        reorderDanmaku(false);
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isAdPlaying() {
        return false;
    }

    @Override
    public void setSubtitle(boolean on) {
        // Only stored; nothing in this view reads it.
        subtitleOn = on;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    @Override
    public void setDanmuku(boolean isPlay) {
        danmakuOn = isPlay;
    }

    /**
     * Subclasses read this to decide whether to keep a danmaku view in step with playback.
     */
    protected boolean shouldSyncDanmaku() {
        return danmakuOn;
    }

    protected void attachDanmaku(boolean isAttach) {
    }

    protected void pauseDanmaku() {
    }

    public void releaseDanmaku() {
    }

    protected void reorderDanmaku(boolean isFsMode) {
    }

    @Override
    public void toggleLock() {
        setLock(!locked);
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void setLock(boolean sate) {
        locked = sate;
    }

    /**
     * No title is given to the view, so the file name of the url stands for it.
     */
    @Override
    public String getTitle() {
        // For example, the path "/videos/clip.mp4" gives "clip.mp4"; a url with no path segment
        // gives null.
        return url == null ? "" : Uri.parse(url).getLastPathSegment();
    }
}
