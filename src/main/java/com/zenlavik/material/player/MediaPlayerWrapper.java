/*
 * Keeps a list of audio URLs with a current index and drives one framework MediaPlayer at a time.
 * setDataSource builds a fresh player for each URL, hooks its callbacks and prepares it
 * asynchronously; those callbacks, pause and resume all pass through changeState. changeState
 * records the state, runs a once-per-second progress poll only while playing, and reports each
 * state with the current index. Position and duration read 0 until the player is prepared and
 * while it is in error. reset keeps the list, while release also clears it and the index.
 */
package com.zenlavik.material.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.zenlavik.material.player2.PlayerState;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a list of audio URLs one after another with the framework's MediaPlayer and reports its
 * state, progress and buffering to a PlayerStateListener. AudioCacheProxy answers isCached.
 */
public class MediaPlayerWrapper {

    private static final long PROGRESS_INTERVAL = 1000;

    private final Context context;
    /**
     * Bound to the main looper, so progress ticks reach the listener on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlayerStateListener listener;
    private PlayerState playerState = PlayerState.PLAYER_FREE;
    private final List<String> audioList = new ArrayList<>();
    /**
     * -1 means no item is chosen; resume reloads an item only when this index lies inside the
     * list.
     */
    private int currentIndex = -1;
    private String currentUrl;
    private boolean autoPlay = true;
    private boolean buffering;

    /**
     * Hands the player's position to the listener callbacks that take an IMediaPlayer.
     */
    private final IMediaPlayer positionSource = new IMediaPlayer() {
        @Override
        public long getCurrentPosition() {
            return MediaPlayerWrapper.this.getCurrentPosition();
        }
    };

    /**
     * Reposts itself every second without end; only the removeCallbacks calls in changeState and
     * releasePlayer stop it.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null && playerState == PlayerState.PLAYER_PLAYING) {
                listener.onPlayProgress(currentUrl, getCurrentPosition(), getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public MediaPlayerWrapper(Context context) {
        // Keeps the application context when one exists, so the wrapper does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Keeps the list and the current index without starting playback.
     */
    public void setAudioList(List<String> list, int index) {
        audioList.clear();
        if (list != null) {
            audioList.addAll(list);
        }
        // Stored without a range check; playAudioList and resume each test it against the list
        // size before use.
        currentIndex = index;
    }

    /**
     * Keeps the list and plays the item at index; at its end the next one follows.
     */
    public void playAudioList(List<String> list, int index) {
        setAudioList(list, index);
        if (index >= 0 && index < audioList.size()) {
            setDataSource(audioList.get(index));
        }
    }

    /**
     * Prepares the URL asynchronously; playback starts when prepared if auto play is on.
     */
    public void setDataSource(String url) {
        // The old player is released first, so its prepared, completion and error callbacks and
        // the progress loop stop before the new source starts.
        releasePlayer();
        currentUrl = url;
        // indexOf takes the first match, so with duplicate URLs the index points at the first
        // copy; a URL outside the list leaves the index as it was.
        int index = audioList.indexOf(url);
        if (index >= 0) {
            currentIndex = index;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (listener != null) {
                    listener.onPlayPrepared(positionSource);
                }
                // autoPlay is read when preparation finishes, so changing it after setDataSource
                // still takes effect.
                if (autoPlay) {
                    mp.start();
                    changeState(PlayerState.PLAYER_PLAYING);
                } else {
                    changeState(PlayerState.PLAYER_PAUSE);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                changeState(PlayerState.PLAYER_COMPLETE);
                if (listener != null) {
                    listener.onPlayCompleted(positionSource);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                changeState(PlayerState.PLAYER_ERROR);
                if (listener != null) {
                    listener.onPlayError(positionSource, what, extra);
                }
                // Returning true marks the error as handled, so the framework does not go on to
                // call the completion listener.
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // True on buffering start and false on buffering end; other info codes leave
                    // it unchanged.
                    buffering = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
                    if (listener != null) {
                        listener.onBuffering(buffering);
                    }
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (listener != null) {
                    listener.onSeekComplete(positionSource);
                }
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // State becomes PREPARING before prepareAsync, so position and duration read 0 until
            // onPrepared fires.
            changeState(PlayerState.PLAYER_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            changeState(PlayerState.PLAYER_ERROR);
            if (listener != null) {
                listener.onPlayError(positionSource, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && playerState == PlayerState.PLAYER_PLAYING) {
            mediaPlayer.pause();
            changeState(PlayerState.PLAYER_PAUSE);
        }
    }

    public void resume() {
        // COMPLETE is accepted because MediaPlayer.start after playback has completed plays again
        // from the beginning.
        if (mediaPlayer != null && (playerState == PlayerState.PLAYER_PAUSE || playerState == PlayerState.PLAYER_COMPLETE)) {
            mediaPlayer.start();
            changeState(PlayerState.PLAYER_PLAYING);
        } else if (mediaPlayer == null && currentIndex >= 0 && currentIndex < audioList.size()) {
            setDataSource(audioList.get(currentIndex));
        }
    }

    public void seekTo(long pos) {
        // Seeks are dropped while there is no source or while preparing; the result arrives
        // through onSeekComplete.
        if (mediaPlayer != null && playerState != PlayerState.PLAYER_PREPARING && playerState != PlayerState.PLAYER_FREE) {
            mediaPlayer.seekTo((int) pos);
        }
    }

    public boolean isPlaying() {
        return playerState == PlayerState.PLAYER_PLAYING;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public boolean isCached(String url) {
        return AudioCacheProxy.getInstance(context).isCached(url);
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    public long getCurrentPosition() {
        // Avoids calling into MediaPlayer in states where it has no valid position.
        if (mediaPlayer == null || playerState == PlayerState.PLAYER_FREE || playerState == PlayerState.PLAYER_PREPARING
                || playerState == PlayerState.PLAYER_ERROR) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mediaPlayer == null || playerState == PlayerState.PLAYER_FREE || playerState == PlayerState.PLAYER_PREPARING
                || playerState == PlayerState.PLAYER_ERROR) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    /**
     * Stops and drops the current source; the list stays.
     */
    public void reset() {
        releasePlayer();
        changeState(PlayerState.PLAYER_FREE);
    }

    public void release() {
        releasePlayer();
        audioList.clear();
        currentIndex = -1;
        changeState(PlayerState.PLAYER_FREE);
    }

    private void releasePlayer() {
        // The progress loop stops here as well, because reset and setDataSource must stop ticking
        // before the player is dropped.
        handler.removeCallbacks(progressTask);
        buffering = false;
        if (mediaPlayer != null) {
            // Only these three listeners are cleared before release, so no late prepared,
            // completion or error event can change the state.
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void changeState(PlayerState state) {
        playerState = state;
        // Removing the task before posting keeps a single progress loop, even when PLAYING is
        // entered twice; the first tick runs at once.
        handler.removeCallbacks(progressTask);
        if (state == PlayerState.PLAYER_PLAYING) {
            handler.post(progressTask);
        }
        if (listener != null) {
            // Reports the new state together with currentIndex.
            listener.onStatusChange(state, currentIndex);
        }
    }
}
