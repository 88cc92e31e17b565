/*
 * Base for the controllers laid over a WeVideoView. Subclasses supply the layout id and the show,
 * hide and progress hooks, and they share the protected state. The view hands itself in through
 * setMediaPlayer and pushes each play state. updateProgressTask reschedules itself only while the
 * player plays, and setPlayState removes it on idle, error or completion. Touches pass through a
 * GestureDetector: a confirmed tap toggles the controls, and a horizontal swipe becomes a seek.
 */
package com.huawei.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.weplayer.util.ContextUtils;
import com.huawei.weplayer.weplayer.WeVideoView;

import java.util.Locale;

/**
 * Base of the controllers laid over a WeVideoView: it inflates the subclass's layout, keeps the
 * shared control state, refreshes the progress while playing, hides the controls after a delay,
 * shows them again on a tap and seeks on a horizontal swipe.
 */
public abstract class GestureVideoController extends FrameLayout {

    /**
     * Inflating with attachToRoot true returns the root it was given, so this is the controller
     * itself, not the layout's top view.
     */
    protected View rootView;
    /**
     * Null until setMediaPlayer is called; togglePlay and toggleFullScreen need it set.
     */
    protected WeVideoView player;

    protected boolean locked;
    protected boolean controlsShown;
    protected boolean fullScreen;
    protected boolean progressGestureEnabled = true;
    /**
     * Milliseconds the controls stay up after the last touch.
     */
    protected int hideDelay = 4000;

    private final GestureDetector gestureDetector;
    /**
     * -1 means no seek has happened yet in the current gesture; onDown resets it so each swipe
     * measures from where the video was when it began.
     */
    private long gestureStartPosition = -1;

    protected Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    protected Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            if (player != null && player.isPlaying()) {
                // Waits until the next whole second of the position. For example, position 12345
                // posts after 655 ms, so the next update lands at 13000. Nothing is posted once
                // playback has stopped.
                postDelayed(this, 1000 - position % 1000);
            }
        }
    };

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside this constructor, before subclass field initializers, so it must
        // not depend on subclass fields.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                gestureStartPosition = -1;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, which is never part of a double tap, hides the controls
                // when they are shown and otherwise calls resetHideTimer.
                if (controlsShown) {
                    hideControls();
                } else {
                    resetHideTimer();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The swipe is ignored without a down event, when locked or disabled, before
                // layout (a width of 0 would divide by zero), or when the motion from the down
                // point is more vertical than horizontal.
                if (e1 == null || locked || !progressGestureEnabled || getWidth() == 0
                        || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                // The distance is measured from the down point as a signed fraction of the width.
                // For example, 270 px to the right on a 1080 width gives 0.25, and leftward gives
                // a negative value.
                onProgressGesture((e2.getX() - e1.getX()) / getWidth());
                return true;
            }
        });
        // initViews runs after inflation, so subclasses can find their views in the layout.
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
        setClickable(true);
    }

    public void setMediaPlayer(WeVideoView player) {
        this.player = player;
    }

    /**
     * 10: in the window, 11: full screen.
     */
    public abstract void setPlayerState(int playerState);

    /**
     * -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering,
     * 7 buffered.
     */
    public void setPlayState(int playState) {
        // Pause does not remove the task; it stops on its own at its next run, when isPlaying is
        // false.
        if (playState == WeVideoView.STATE_IDLE || playState == WeVideoView.STATE_ERROR || playState == WeVideoView.STATE_PLAYBACK_COMPLETED) {
            removeCallbacks(updateProgressTask);
        }
    }

    public abstract void hideControls();

    public abstract void resetHideTimer();

    /**
     * Shows the current position and returns it in milliseconds.
     */
    protected abstract int updateProgress();

    /**
     * A swipe over the whole width seeks by the whole duration; the seek happens at once, from the
     * position where the swipe began.
     */
    protected void onProgressGesture(float progress) {
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        // A duration of 0, from a player not yet prepared or an engine that cannot tell it, turns
        // off swipe seeking.
        if (duration <= 0) {
            return;
        }
        if (gestureStartPosition < 0) {
            gestureStartPosition = player.getCurrentPosition();
        }
        // Every scroll step seeks from the same start position. For example, start 60000, duration
        // 200000 and progress 0.25 give 110000; the result is clamped to 0..duration.
        long position = gestureStartPosition + (long) (progress * duration);
        player.seekTo(Math.max(0, Math.min(duration, position)));
        resetHideTimer();
    }

    /**
     * Returns true when the back press was handled here.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void toggleFullScreen() {
        Activity activity = ContextUtils.getActivity(getContext());
        // The orientation is requested before the view switches; with no Activity behind the
        // context, only the player's window state changes.
        if (player.isFullScreen()) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            player.stopFullScreen();
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            player.startFullScreen();
        }
    }

    protected void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    /**
     * 65000 gives "01:05", 3725000 gives "01:02:05".
     */
    protected String formatTime(int timeMs) {
        // Hours are not capped and milliseconds are truncated; a negative input gives negative
        // fields.
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onDown returns true, so the detector consumes every down and the controller keeps
        // getting the rest of the gesture; super is reached only for events the detector leaves.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
