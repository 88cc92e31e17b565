/*
 * Drives a video player's overlay controls. It binds the control views from one layout, sends
 * clicks and seek-bar drags either to the player or out as EventBus events, and turns player-size
 * and playback-state callbacks into view visibility. Shared flags (controlsShown, locked,
 * fullScreen, isLive, isLiveRoom, downloadVisible) decide which buttons appear, and
 * setPlayerState, showControlsWithDelay and hideControls all read them. The view fields must be
 * filled by initViews before any listener or state method runs, because every one of those methods
 * uses them. Showing the controls schedules hideControlsTask after a delay, and locking freezes
 * layout changes and makes back show a tip instead.
 */
package com.huawei.weplayer.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.weplayer.event.MarkerEvent;
import com.huawei.weplayer.event.SignalEvent;
import com.huawei.weplayer.util.ContextUtils;
import com.huawei.weplayer.util.Logger;
import com.huawei.weplayer.util.PlaybackFlags;
import com.huawei.weplayer.weplayer.WeVideoView;
import com.huawei.weplayer.widget.SpriteImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as its own click and seek-bar listener, so one onClick dispatches by view id, and the
 * three SeekBar callbacks share the isSeeking flag with updateProgress.
 */
public class StandardVideoController extends GestureVideoController
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * 全屏/小屏
     */
    protected ImageView fullscreenView;

    /**
     * 重播
     */
    private ImageView replayView;

    /**
     * 底部控制条
     */
    protected ConstraintLayout bottomContainer;

    /**
     * 进度条
     */
    protected SeekBar seekBar;

    /**
     * 总时长
     */
    protected TextView totalTimeView;

    /**
     * 当前时长
     */
    protected TextView currTimeView;

    /**
     * 返回
     */
    protected ImageView backView;

    /**
     * 播放/暂停按钮，选中表示正在播放
     */
    private ImageView playView;

    /**
     * 标题
     */
    protected TextView titleView;

    /**
     * 顶部控制条，全屏时使用
     */
    protected ConstraintLayout topContainer;

    /**
     * 锁住屏幕
     */
    protected ImageView lockView;

    /**
     * 加载中
     */
    private ProgressBar loadingBar;

    /**
     * 开始播放
     */
    private ImageView startPlayView;

    /**
     * 视频播放结束后对应布局
     */
    private LinearLayout completeContainer;

    /**
     * 弹幕
     */
    private ImageView barrageView;

    /**
     * 字幕
     */
    private ImageView subtitleView;

    /**
     * 下载
     */
    private ImageView downloadView;

    /**
     * 录制/下载:显示下载还是内录，isLive==true，显示内录，isLive==false，显示为下载
     */
    protected ImageView recordOrDownloadView;

    /**
     * 录制/下载，是否显示录制/下载
     */
    private boolean downloadVisible;

    /**
     * 录制
     */
    private ImageView recordView;

    /**
     * 录制是否勾选
     */
    private boolean recordOn;

    /**
     * 信息
     */
    private ImageView messageView;

    /**
     * 消息是否勾选
     */
    private boolean messageOn;

    /**
     * 弹幕是否勾选
     */
    private boolean barrageOn;

    /**
     * 字幕是否勾选
     */
    private boolean subtitleOn;

    /**
     * 设置
     */
    private ImageView settingView;

    /**
     * 播放/暂停
     */
    protected ImageView pausePlayView;

    /**
     * 竖屏状态下，播放器上方标题区域
     */
    private TextView portraitTitleView;

    /**
     * 竖屏状态下，播放器控制条
     */
    private ConstraintLayout portraitContainer;

    /**
     * 直播标识
     */
    private boolean isLive;

    /**
     * 直播房间标识
     */
    private boolean isLiveRoom;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, updateProgress
     * returns 0 without touching the bar, so the periodic refresh cannot overwrite the user's
     * drag.
     */
    private boolean isSeeking;
    private boolean hasError;
    private boolean liveControlsShown;

    /**
     * 是否显示竖屏控制栏
     */
    private boolean showPortraitControls = true;

    /**
     * 是否隐藏全屏按钮
     */
    private boolean fullscreenButtonHidden;

    /**
     * Seek-preview overlay: onProgressChanged hides it for progress changes the user did not make,
     * and writes the dragged time into currentTimeView for drags.
     */
    protected ConstraintLayout seekPreviewLayout;
    protected SpriteImageView speedSlideSpriteView;
    protected TextView currentTimeView;
    protected TextView durationTimeView;

    /**
     * 是否正在录制
     */
    private boolean recordingActive;

    /**
     * One instance of each fade is loaded when the fields are initialised and reused by every show
     * and hide of the top and bottom bars.
     */
    private Animation showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_in);
    private Animation hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.weplayer_anim_alpha_out);

    private String[] previewUrls = {
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_12_1000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_1100_2000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_2100_3000.jpg",
            "http://ip:port/aaa/bbb/ccc/preview_272_204_12_25_3100_4000.jpg",
    };

    /**
     * The two shorter constructors funnel into this one, passing null attributes and default style
     * 0 where they are absent.
     */
    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs,
                                   @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every id looked up in initViews must exist in this layout; a missing one leaves its field
     * null and setClickListeners would then throw a NullPointerException.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.weplayer_layout_standard_controller;
    }

    @Override
    protected void initViews() {
        super.initViews();
        fullscreenView = rootView.findViewById(R.id.fullscreen);
        replayView = rootView.findViewById(R.id.iv_replay);
        bottomContainer = rootView.findViewById(R.id.bottom_container);
        seekBar = rootView.findViewById(R.id.seekBar);
        totalTimeView = rootView.findViewById(R.id.total_time);
        currTimeView = rootView.findViewById(R.id.curr_time);
        backView = rootView.findViewById(R.id.back);
        playView = rootView.findViewById(R.id.iv_play);
        titleView = rootView.findViewById(R.id.title);
        topContainer = rootView.findViewById(R.id.top_container);
        lockView = rootView.findViewById(R.id.lock);

        loadingBar = rootView.findViewById(R.id.loading);
        startPlayView = rootView.findViewById(R.id.start_play);
        completeContainer = rootView.findViewById(R.id.complete_container);

        barrageView = rootView.findViewById(R.id.iv_barrage);
        subtitleView = rootView.findViewById(R.id.iv_subtitle);
        downloadView = rootView.findViewById(R.id.iv_download);
        recordView = rootView.findViewById(R.id.iv_record);
        recordOrDownloadView = rootView.findViewById(R.id.iv_record_or_download);
        messageView = rootView.findViewById(R.id.iv_message);
        settingView = rootView.findViewById(R.id.iv_setting);
        pausePlayView = rootView.findViewById(R.id.pause_play);
        portraitContainer = rootView.findViewById(R.id.cl_portrait);
        portraitTitleView = rootView.findViewById(R.id.portrait_title);

        seekPreviewLayout = rootView.findViewById(R.id.cl_seek_preview);
        speedSlideSpriteView = rootView.findViewById(R.id.spriteImageView_speed_slide);
        currentTimeView = rootView.findViewById(R.id.tv_current_time);
        durationTimeView = rootView.findViewById(R.id.tv_duration_time);

        // Listeners are attached only after every field above is assigned, since setClickListeners
        // dereferences each of them.
        setClickListeners();
    }

    /**
     * Every button shares this instance as its listener, so a new button only needs a matching id
     * branch in onClick; subclasses can override to attach more.
     */
    protected void setClickListeners() {
        fullscreenView.setOnClickListener(this);
        replayView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        backView.setOnClickListener(this);
        completeContainer.setOnClickListener(this);
        lockView.setOnClickListener(this);
        playView.setOnClickListener(this);
        pausePlayView.setOnClickListener(this);

        barrageView.setOnClickListener(this);
        subtitleView.setOnClickListener(this);
        downloadView.setOnClickListener(this);
        recordView.setOnClickListener(this);
        recordOrDownloadView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }


    /**
     * The isRegistered check means the default EventBus is unregistered only when this controller
     * is actually subscribed, so a detach without a prior registration makes no unregister call.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Branches compare the clicked view's id; an id with no branch still reaches the click
        // tracking at the end.
        int i = v.getId();
        // The back arrow and the fullscreen button share one action, so both switch the player
        // between normal and full-screen size.
        if (i == R.id.fullscreen || i == R.id.back) {
            toggleFullScreen();
        } else if (i == R.id.lock) {
            toggleLock();
        } else if (i == R.id.iv_play) {
            togglePlay();
        } else if (i == R.id.iv_replay) {
            player.replay();
        } else if (i == R.id.iv_barrage) {
            // Flips barrageOn, mirrors it in the button's selected state and passes the new value
            // to the player; for example, a first click turns false into true, selects the icon
            // and calls setDanmuku(true).
            if (!barrageOn) {
                barrageOn = true;
                barrageView.setSelected(true);
                player.setDanmuku(barrageOn);
            } else {
                barrageOn = false;
                barrageView.setSelected(false);
                player.setDanmuku(barrageOn);
            }
        } else if (i == R.id.iv_subtitle) {
            // Same toggle pattern as the barrage button, applied to subtitles through
            // player.setSubtitle.
            if (!subtitleOn) {
                subtitleOn = true;
                subtitleView.setSelected(true);
                player.setSubtitle(subtitleOn);
            } else {
                subtitleOn = false;
                subtitleView.setSelected(false);
                player.setSubtitle(subtitleOn);
            }
        } else if (i == R.id.iv_download) {
            Logger.info("iv_download");
            // Nothing is awaited here; whatever subscribes to MarkerEvent on the default bus
            // reacts to it.
            EventBus.getDefault().post(new MarkerEvent());
        } else if (i == R.id.iv_record_or_download) {
            Logger.info("iv_download r");
            // In live mode the button toggles recordingActive and swaps its icon, posting a
            // SignalEvent only when recording starts, not when it stops; outside live mode it
            // posts the same MarkerEvent as the download button.
            if (isLive) {
                if (!recordingActive) {
                    recordingActive = true;
                    recordOrDownloadView.setImageResource(R.mipmap.icon_recording_focus);
                    EventBus.getDefault().post(new SignalEvent());
                } else {
                    recordingActive = false;
                    recordOrDownloadView.setImageResource(R.mipmap.icon_recording);
                }
            } else {
                EventBus.getDefault().post(new MarkerEvent());
            }
        } else if (i == R.id.iv_record) {
            // The record and message toggles only flip their flag and selected state; no player
            // call follows.
            if (!recordOn) {
                recordOn = true;
                recordView.setSelected(true);
            } else {
                recordOn = false;
                recordView.setSelected(false);
            }
        } else if (i == R.id.iv_message) {
            if (!messageOn) {
                messageOn = true;
                messageView.setSelected(true);
            } else {
                messageOn = false;
                messageView.setSelected(false);
            }
        } else if (i == R.id.iv_setting) {
            // 设置按钮点击不做处理
        } else if (i == R.id.pause_play) {
            // The centre pause overlay only restarts playback when the player exists and is not
            // already playing, passing whatever PlaybackFlags.get() returns.
            if (player != null && !player.isPlaying()) {
                player.start(PlaybackFlags.get());
            }
        }

        // Each click is reported to the analytics click tracker after its branch runs, whichever
        // branch that was.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Handles the player's size mode; only PLAYER_NORMAL and PLAYER_FULL_SCREEN change views, and
     * any other value is ignored.
     */
    @Override
    public void setPlayerState(int playerState) {
        // Both return early while locked, so a locked screen keeps its current layout.
        switch (playerState) {
            case WeVideoView.PLAYER_NORMAL:
                Logger.debug("PLAYER_NORMAL");
                if (locked) return;
                // Resets this controller to fill its parent again, which undoes full-screen sizing
                // before the portrait bar is shown.
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                fullScreen = false;
                // The fullscreen button comes back only if hideFullscreenButton was never called
                // and this is not a live room.
                if (!fullscreenButtonHidden && !isLiveRoom)
                    fullscreenView.setVisibility(View.VISIBLE);

                if (showPortraitControls)
                    portraitContainer.setVisibility(View.VISIBLE);
                topContainer.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                lockView.setVisibility(View.GONE);
                if (showPortraitControls) {
                    // The shared button's icon follows isLive: live shows the recording icon,
                    // anything else the download icon. Visibility is only switched on here, and
                    // only when downloadVisible is set.
                    recordOrDownloadView.setImageResource(isLive ? R.mipmap.icon_recording : R.mipmap.icon_download);
                    if (downloadVisible)
                        recordOrDownloadView.setVisibility(View.VISIBLE);
                }

                if (liveControlsShown)
                    ;
                if (isLive)
                    playView.setVisibility(View.GONE);
                break;
            case WeVideoView.PLAYER_FULL_SCREEN:
                Logger.debug("PLAYER_FULL_SCREEN");
                if (locked) return;
                portraitContainer.setVisibility(View.GONE);
                // Full-screen mode moves the record, message and download buttons into view and
                // hides the portrait bar and the fullscreen button.
                fullScreen = true;
                fullscreenView.setVisibility(View.GONE);
                recordView.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
                // Three steps settle the download button. isLive sets it first, downloadVisible
                // can force it visible, and the later live check hides it again. With isLive=false
                // and downloadVisible=false it ends VISIBLE; with isLive=true and
                // downloadVisible=true it is VISIBLE here but GONE by the end, so live always ends
                // hidden.
                downloadView.setVisibility(isLive ? View.GONE : View.VISIBLE);
                if (downloadVisible)
                    downloadView.setVisibility(View.VISIBLE);
                if (liveControlsShown)
                    ;
                // The lock button and top bar appear on entering full screen only if the controls
                // were already on screen; otherwise the lock button is hidden and the top bar is
                // left as it was.
                if (controlsShown) {
                    lockView.setVisibility(View.VISIBLE);
                    topContainer.setVisibility(View.VISIBLE);
                } else {
                    lockView.setVisibility(View.GONE);
                }
                if (isLive)
                    playView.setVisibility(View.GONE);
                if (isLive)
                    downloadView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // The base state is updated at once, but the view changes are posted so they run on the
        // view's message queue. 6 and 7 are the buffering states named in their log lines.
        post(new Runnable() {
            @Override
            public void run() {
                switch (playState) {
                    case WeVideoView.STATE_IDLE:
                        Logger.debug("STATE_IDLE");
                        // Idle is a full reset: controls hidden, lock cleared both here and in the
                        // player, both progress tracks zeroed, and the start button shown unless
                        // live.
                        hideControls();
                        locked = false;
                        lockView.setSelected(false);
                        player.setLock(false);
                        seekBar.setProgress(0);
                        seekBar.setSecondaryProgress(0);
                        completeContainer.setVisibility(View.GONE);
                        loadingBar.setVisibility(GONE);

                        pausePlayView.setVisibility(GONE);
                        startPlayView.setVisibility(isLive ? GONE: VISIBLE);
                        recordView.setVisibility(View.GONE);
                        messageView.setVisibility(View.GONE);
                        break;
                    case WeVideoView.STATE_PLAYING:
                        Logger.debug("STATE_PLAYING");
                        pausePlayView.setVisibility(GONE);
                        // Starts the periodic progress refresh; the playback-completed branch and
                        // onStartTrackingTouch remove the same task to stop it.
                        post(updateProgressTask);
                        playView.setSelected(true);
                        loadingBar.setVisibility(GONE);
                        completeContainer.setVisibility(View.GONE);
                        startPlayView.setVisibility(GONE);
                        break;
                    case WeVideoView.STATE_PAUSED:
                        Logger.debug("STATE_PAUSED");
                        playView.setSelected(false);
                        startPlayView.setVisibility(GONE);
                        // The centre pause overlay is shown for paused on-demand video but stays
                        // hidden for live streams.
                        pausePlayView.setVisibility(isLive?GONE: VISIBLE);
                        break;
                    case WeVideoView.STATE_PREPARING:
                        Logger.debug("STATE_PREPARING");
                        completeContainer.setVisibility(View.GONE);
                        startPlayView.setVisibility(GONE);
                        loadingBar.setVisibility(VISIBLE);

                        pausePlayView.setVisibility(GONE);
                        recordView.setVisibility(View.GONE);
                        messageView.setVisibility(View.GONE);
                        break;
                    case WeVideoView.STATE_PREPARED:
                        Logger.debug("STATE_PREPARED");
                        recordView.setVisibility(View.GONE);
                        pausePlayView.setVisibility(GONE);
                        messageView.setVisibility(View.GONE);
                        loadingBar.setVisibility(GONE);
                        startPlayView.setVisibility(GONE);
                        break;
                    case WeVideoView.STATE_ERROR:
                        Logger.debug("STATE_ERROR");
                        pausePlayView.setVisibility(GONE);
                        startPlayView.setVisibility(GONE);
                        loadingBar.setVisibility(GONE);
                        // On error both control bars and the centre buttons are hidden, leaving
                        // only what the layout shows outside them.
                        portraitContainer.setVisibility(View.GONE);
                        topContainer.setVisibility(View.GONE);
                        recordView.setVisibility(View.GONE);
                        messageView.setVisibility(GONE);
                        hasError = true;
                        break;
                    case 6:
                        Logger.debug("STATE_BUFFERING");
                        pausePlayView.setVisibility(GONE);
                        startPlayView.setVisibility(GONE);
                        loadingBar.setVisibility(VISIBLE);
                        break;
                    case 7:
                        loadingBar.setVisibility(GONE);
                        startPlayView.setVisibility(GONE);
                        Logger.debug("STATE_BUFFERED");
                        break;
                    case WeVideoView.STATE_PLAYBACK_COMPLETED:
                        Logger.debug("STATE_PLAYBACK_COMPLETED");
                        hideControls();
                        pausePlayView.setVisibility(GONE);
                        // Progress refresh stops at the end of playback, so the bar keeps its
                        // final position behind the completion layout.
                        removeCallbacks(updateProgressTask);
                        startPlayView.setVisibility(GONE);
                        completeContainer.setVisibility(View.VISIBLE);
                        recordView.setVisibility(View.GONE);
                        messageView.setVisibility(View.GONE);
                        // The lock is cleared here and in the player, so the next setPlayerState
                        // call is not skipped by its locked check.
                        locked = false;
                        player.setLock(false);
                        break;
                }
            }
        });
    }

    /**
     * 切换锁定状态
     */
    protected void toggleLock() {
        // Unlocking clears controlsShown before resetHideTimer, so showControlsWithDelay treats
        // the controls as hidden, shows them again and schedules their auto-hide.
        if (locked) {
            locked = false;
            controlsShown = false;
            fullScreen = true;
            resetHideTimer();
            lockView.setSelected(false);
            Toast.makeText(getContext(), R.string.weplayer_unlocked, Toast.LENGTH_SHORT).show();
        } else {
            /**锁屏时播控条不显示**/
            hideControls();
            locked = true;
            fullScreen = false;
            lockView.setSelected(true);
            Toast.makeText(getContext(), R.string.weplayer_locked, Toast.LENGTH_SHORT).show();
        }
        // The player receives the final lock value after either branch, keeping its lock in step
        // with this controller's flag.
        player.setLock(locked);
    }

    /**
     * 设置直播标识
     */
    public void setLive() {
        isLive = true;
        // INVISIBLE rather than GONE keeps the seek bar and time labels' space in the bottom bar.
        // isLive also makes updateProgress return early and turns off the progress gesture.
        seekBar.setVisibility(INVISIBLE);
        totalTimeView.setVisibility(INVISIBLE);
        currTimeView.setVisibility(INVISIBLE);
        playView.setVisibility(View.GONE);
    }

    public void setLiveRoom() {
        // Only read by setPlayerState and showControlsWithDelay, which then keep the fullscreen
        // button hidden, and in portrait the play button too.
        isLiveRoom = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Both the progress refresh and the auto-hide are cancelled for the whole drag, so the
        // thumb neither jumps back nor vanishes under the finger; onStopTrackingTouch reposts
        // both.
        isSeeking = true;
        removeCallbacks(updateProgressTask);
        removeCallbacks(hideControlsTask);
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = player.getDuration();
        // Maps bar progress to a position in the player's time units using long arithmetic; for
        // example, duration 120000, progress 250 and max 1000 give 120000*250/1000 = 30000. The
        // callback's bar is the one registered in setClickListeners, so its progress and
        // this.seekBar's max belong together.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        player.seekTo((int) newPosition);
        // isSeeking is cleared before updateProgressTask is reposted, so the first refresh after
        // the seek is allowed to write the bar; resetHideTimer then shows the controls and
        // restarts the hide countdown.
        isSeeking = false;
        post(updateProgressTask);
        resetHideTimer();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, such as by updateProgress, only hides the preview overlay, so
        // the time labels change during a drag and not on every refresh.
        if (!fromUser) {
            seekPreviewLayout.setVisibility(GONE);
            return;
        }
        long duration = player.getDuration();
        // Same mapping as onStopTrackingTouch; the dragged time goes to both the bottom-bar label
        // and the preview label before any seek happens.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        currTimeView.setText(formatTime((int) newPosition));

        currentTimeView.setText(String.format("%s", formatTime((int) newPosition)));
    }

    @Override
    public void hideControls() {
        // Acts only while the controls are shown, and clearing controlsShown at the end makes
        // repeated calls do nothing. In full screen the bars fade out unless locked; otherwise
        // only the bottom bar fades.
        if (controlsShown) {
            if (player.isFullScreen()) {
                lockView.setVisibility(GONE);
                if (!locked)
                    hideBarsAnimated();
                portraitContainer.setVisibility(View.GONE);
                playView.setSelected(player.isPlaying());
                messageView.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
            } else {
                playView.setSelected(player.isPlaying());
                lockView.setVisibility(GONE);
                messageView.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);

                bottomContainer.setVisibility(View.GONE);
                bottomContainer.startAnimation(hideAnimation);
            }
            controlsShown = false;
        }
    }

    /**
     * Each bar is set GONE and then given the fade-out, so the animation runs over a view that is
     * already out of the layout.
     */
    private void hideBarsAnimated() {
        topContainer.setVisibility(View.GONE);
        topContainer.startAnimation(hideAnimation);
        bottomContainer.setVisibility(View.GONE);
        bottomContainer.startAnimation(hideAnimation);
    }

    public void hidePortraitControls() {
        // The flag is kept so that later PLAYER_NORMAL and showControlsWithDelay calls do not
        // bring the portrait bar back.
        showPortraitControls = false;
        portraitContainer.setVisibility(View.GONE);
    }

    public void hideFullscreenButton() {
        // Kept as a flag because PLAYER_NORMAL would otherwise make the button visible again.
        fullscreenButtonHidden = true;
        fullscreenView.setVisibility(View.GONE);
    }

    /**
     * Shows the controls only if hidden, then in every case restarts the auto-hide: any pending
     * hideControlsTask is removed and reposted after delay. A delay of 0 cancels the pending hide
     * and posts none.
     */
    private void showControlsWithDelay(int delay) {
        if (!controlsShown) {
            if (player.isFullScreen()) {
                lockView.setVisibility(VISIBLE);
                if (!locked)
                    showBarsAnimated();
                portraitContainer.setVisibility(View.GONE);
                playView.setSelected(player.isPlaying());
                if (downloadVisible)
                    downloadView.setVisibility(VISIBLE);
                if (liveControlsShown)
                    ;
                recordView.setVisibility(VISIBLE);
                messageView.setVisibility(VISIBLE);
                // While locked in full screen only the lock button is shown: the bars are not
                // animated in, and record and message are turned back off right after being made
                // visible.
                if (locked) {
                    messageView.setVisibility(View.GONE);
                    recordView.setVisibility(View.GONE);
                }
                // Applied last so a live stream hides the download button even when
                // downloadVisible showed it above.
                if (isLive)
                    downloadView.setVisibility(View.GONE);
            } else {
                playView.setSelected(player.isPlaying());
                // In a live room the portrait controls lose both the fullscreen and play buttons
                // each time they are shown.
                if (isLiveRoom) {
                    fullscreenView.setVisibility(GONE);
                    playView.setVisibility(View.GONE);
                }
                if (downloadVisible)
                    recordOrDownloadView.setVisibility(VISIBLE);
                if (liveControlsShown)
                    ;
                recordView.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                lockView.setVisibility(View.GONE);

                bottomContainer.setVisibility(View.VISIBLE);
                bottomContainer.startAnimation(showAnimation);
            }
            controlsShown = true;
        }
        removeCallbacks(hideControlsTask);
        if (delay != 0) {
            postDelayed(hideControlsTask, delay);
        }
    }

    private void showBarsAnimated() {
        bottomContainer.setVisibility(View.VISIBLE);
        bottomContainer.startAnimation(showAnimation);
        topContainer.setVisibility(View.VISIBLE);
        topContainer.startAnimation(showAnimation);
    }

    @Override
    public void resetHideTimer() {
        // Shows the controls and schedules their hide after hideDelay; toggleLock,
        // onStopTrackingTouch and onBackPressed all use this to keep controls up for a while.
        showControlsWithDelay(hideDelay);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Both title views get the text, so the full-screen and portrait headers agree.
        titleView.setText(title);
        portraitTitleView.setText(title);
    }

    public String getTitle() {
        // Reads only the full-screen title view, which updateProgress may also have filled from
        // the player.
        return titleView.getText().toString();
    }

    @Override
    protected int updateProgress() {
        // Returns 0 without touching any view when there is no player or a drag is in progress.
        if (player != null && !isSeeking) {
            Logger.debug("---xb--- mMediaPlayer=" + player);
            if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
                titleView.setText(player.getTitle()); // 标题为空时从播放器获取
            }
            int position;
            // Live streams return after the title fill but before the bar and labels, so those
            // keep whatever they showed before.
            if (isLive)
                return 0;
            position = (int) player.getCurrentPosition();
            int duration = (int) player.getDuration();
            if (this.seekBar != null) {
                if (duration > 0) {
                    // Computes in double to avoid int overflow; position 30000, duration 120000
                    // and max 1000 give 0.25*1000 = 250. A duration of 0 or less sets progress 0
                    // instead of dividing by it.
                    int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                    seekBar.setProgress(pos);
                } else {
                    seekBar.setProgress(0);
                }

                int percent = player.getBufferedPercentage();
                if (percent >= 95) { // 缓冲达到95%及以上时视为已全部缓冲
                    seekBar.setSecondaryProgress(seekBar.getMax());
                } else {
                    seekBar.setSecondaryProgress(percent);
                }
            }

            currTimeView.setText(formatTime(position));
            // The total is prefixed with " / " so it reads as the tail of the current-time label,
            // for example "01:05 / 04:00" if formatTime gives minutes and seconds.
            totalTimeView.setText(String.format(" / %s", formatTime(duration)));
            Logger.debug("---xb--- setProgress duration=" + duration + "position=" + position);
            // The position in the player's time units is returned to the caller, and 0 on every
            // early exit.
            return position;
        }
        return 0;
    }

    @Override
    protected void onProgressGesture(float progress) {
        // Live streams turn the progress gesture off instead of seeking, and nothing in this class
        // turns it back on.
        if (isLive)
            progressGestureEnabled = false;
        else
            super.onProgressGesture(progress);
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls are shown with a fresh hide timer and a tip
        // toast explains the lock.
        if (locked) {
            resetHideTimer();
            Toast.makeText(getContext(), R.string.weplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }

        Activity activity = ContextUtils.getActivity(getContext());
        // Without a hosting Activity the orientation cannot be changed, so the base class decides.
        if (activity == null) return super.onBackPressed();
        // In full screen, back forces portrait orientation, leaves full screen and reports the
        // press as handled; otherwise the base class decides.
        if (player.isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            player.stopFullScreen();
            return true;
        }
        return super.onBackPressed();
    }
}
