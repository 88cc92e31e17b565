/*
 * Plays a video that starts muted with its bottom control bar collapsed, and can switch to a
 * display mode with a 50dp bar and sound on. In the default mode, taps on the video surface go to
 * an outside click listener. Two mute buttons share one toggle that stores a flag; onPrepared
 * applies that flag again so the volume matches the icons. Player state callbacks send in-process
 * broadcasts: stop-audio when playing or when progress resets, a finish notice on completion, and
 * a notice on leaving fullscreen. An AudioFocusManager built in init reports focus changes back to
 * this view; pausing or completing gives up focus.
 */
package com.zenlavik.common.widget.video;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.AudioFocusManager;
import com.zenlavik.common.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

import pl.droidsonroids.gif.GifImageView;

/**
 * init passes this view to the AudioFocusManager as its listener, so that manager drives the four
 * audioFocus callbacks at the end of the class.
 */
public class CustomerCommentVideoJzvdStd extends MyJzvdStd implements AudioFocusManager.AudioFocusListener {


    /**
     * Only setMute changes this. A call before the media interface exists is kept here and
     * applied by onPrepared.
     */
    public boolean muted;

    private ImageView topMuteButton;
    private ImageView muteButton;
    /**
     * Holds the last value passed to setDisplayMode.
     */
    private boolean displayMode;
    /**
     * The layout's thumbnail view. It takes over from the inherited poster, and its visibility
     * follows the thumbImg argument of setAllControlsVisiblity.
     */
    public GifImageView thumbView;

    /**
     * Called on every non-null click that reaches onClick, whatever the view id. Null until
     * setOnPlayClickListener is called.
     */
    private CustomerJzvdStd.OnPlayClickListener onPlayClickListener;

    private AudioFocusManager audioFocusManager;



    /**
     * Receives taps on the video surface only in the default mode. The field is read when the tap
     * happens, so setting it after init still works.
     */
    View.OnClickListener videoClickListener;

    public void setVideoClickListener(View.OnClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public CustomerCommentVideoJzvdStd(Context context) {
        super(context);
    }

    public CustomerCommentVideoJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // init sets both inherited flags each time it runs, which turns progress saving off and
        // treats the network tip as already shown.
        SAVE_PROGRESS = false;
        WIFI_TIP_DIALOG_SHOWED = true;
        topMuteButton = findViewById(R.id.iv_top_detail_mute);
        muteButton = findViewById(R.id.iv_mute);
        thumbView = findViewById(R.id.iv_cus_thumb_set);
        LogUtils2.logError("init: ------");
        // This view is the listener, so focus changes arrive at the audioFocus methods below.
        audioFocusManager = new AudioFocusManager(context, this);
        topMuteButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Hands the tap to the inner button so both icons go through one toggle. A single
                // tap on the top button therefore records two click-tracking events, one for each
                // view.
                muteButton.performClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        muteButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // The toggle reads the stored flag. A view that starts muted calls setMute(false)
                // on the first tap and setMute(true) on the next.
                setMute(!muted);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // This call must come after both buttons are found, because setMute redraws them. The
        // default is the compact mode, so a new view starts muted with a bottom bar of zero
        // height.
        setDisplayMode(false);
    }

    /**
     * Each call resizes the bottom bar and also forces the mute state, so a mute the user chose is
     * overwritten when the mode changes. For example, setDisplayMode(true) sets the bar to 50dp
     * converted to pixels and unmutes; setDisplayMode(false) sets the height to 0 and mutes.
     */
    public void setDisplayMode(boolean displayMode) {;
        this.displayMode = displayMode;
        if (displayMode) {
            topMuteButton.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
            layoutParams.height = DensityUtils.dp2px(50);
            bottomContainer.setLayoutParams(layoutParams);
            setMute(false);
            // In display mode, touches and clicks on the surface go to this player's own handlers,
            // so surface taps also reach onClick and the play listener.
            textureViewContainer.setOnTouchListener(this);
            textureViewContainer.setOnClickListener(this);
        } else {
            topMuteButton.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = bottomContainer.getLayoutParams();
            layoutParams.height = 0;
            bottomContainer.setLayoutParams(layoutParams);
            setMute(true);
            // With the touch listener removed, only the click listener below handles taps, and it
            // passes them to videoClickListener.
            textureViewContainer.setOnTouchListener(null);
            textureViewContainer.setOnClickListener(new OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (displayMode) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if(videoClickListener != null){
                        videoClickListener.onClick(v);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * The flag is always stored and the icons redrawn from it; the volume is set only once the
     * media interface exists. Volume is either full or zero on both channels, never in between.
     */
    public void setMute(boolean mute) {
        muted = mute;
        if (mediaInterface != null) {
            float volume = muted ? 0.0f : 1.0f;
            mediaInterface.setVolume(volume, volume);
        }
        if (!muted) {
            topMuteButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_video_mute));
            muteButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_video_mute));
        } else {
            topMuteButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_video_nomute));
            muteButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.ic_video_nomute));
        }
    }

    /**
     * Reapplies the stored flag after super.onPrepared() so the volume agrees with the button icons.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        setMute(muted);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        LogUtils2.logError("setUp: ----");
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // This runs after super so the inherited poster stays hidden whatever super set. The
        // custom thumbnail takes the thumbImg visibility instead.
        posterImageView.setVisibility(View.GONE);

        thumbView.setVisibility(thumbImg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_commment_video_jvzd_std;
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // super runs first, so the player reacts to the click before the play listener is told.
        super.onClick(view);
        if (view == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int i = view.getId();
        // Fires for any non-null view, not only start or fullscreen, and in display mode this
        // includes taps on the video surface.
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick();
        }

        if (i == R.id.fullscreen) {
            int state = this.state;
        } else if (i == R.id.start) {
            int state = this.state;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnPlayClickListener(CustomerJzvdStd.OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    @Override
    public long getDuration() {
        // Returns 0 until a media interface exists, without asking the player, so callers see a
        // zero duration before setup.
        if (mediaInterface != null) {
            return super.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        LogUtils2.logError("JZVDquit Fullscreen");
        // Sent on the app-wide LocalBroadcastManager only after super has returned the view to
        // normal size. Receivers in the same process must register for this exact action.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("VIDEO_FROM_FULL_TO_NORMAL_SCREEN"));
        LogUtils2.logError("startWindowFullscreen: 视频从全屏回小屏广播");
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        LogUtils2.logError("startWindowFullscreen: -----------");
    }

    /**
     * topContainer is hidden only when the state is STATE_NORMAL after super.onStateNormal() and topContainer exists.
     */
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (state == STATE_NORMAL&&topContainer != null) {
            LogUtils2.logDebug("onStateNormal: --33--" );
            topContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Abandons audio focus after super.onStatePause(). The null check covers a call before init(context) has
     * created the manager.
     */
    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtils2.logError("onStatePause: ----------");
        if (null != audioFocusManager) {
            audioFocusManager.abandonAudioFocus();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        LogUtils2.logError("onStatePreparing: ------------");
    }

    /**
     * 视频正在播放 ---》 停止所有语音播放
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        LogUtils2.logError("onStatePlaying: ------------");
        sendStopAudioBroadcast();
    }

    private void sendStopAudioBroadcast() {
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("AUDIO_PLAY_TO_STOP_GLOBLE"));
    }

    /**
     * video_play_finish goes out before Jzvd.releaseAllVideos() runs. Audio focus is abandoned last.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        LogUtils2.logError("onStateAutoComplete: ----------");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("video_play_finish"));
        //播放完成自动调用
        Jzvd.releaseAllVideos();
        if (null != audioFocusManager) {
            audioFocusManager.abandonAudioFocus();
        }
    }

    /**
     * Sends the same stop-audio broadcast as onStatePlaying(), so it fires on both paths.
     */
    @Override
    public void resetProgressAndTime() {
        super.resetProgressAndTime();
        LogUtils2.logError("resetProgressAndTime: -----------");
        sendStopAudioBroadcast();
    }


    @Override
    public void audioFocusGrant() {
        LogUtils2.logError("【获得焦点】audioFocusGrant: --onAudioFocusChange--");
    }

    /**
     * A full loss triggers the same Jzvd.releaseAllVideos() used on completion. Transient and duck losses below
     * only log.
     */
    @Override
    public void audioFocusLoss() {
        LogUtils2.logError("【失去焦点】audioFocusLoss: --onAudioFocusChange--");
        Jzvd.releaseAllVideos();
    }

    @Override
    public void audioFocusLossTransient() {
        LogUtils2.logVerbose("【暂时失去焦点】audioFocusLossTransient: --onAudioFocusChange--");
    }

    @Override
    public void audioFocusLossDuck() {
        LogUtils2.logVerbose("【瞬间失去焦点】audioFocusLossDuck: --onAudioFocusChange--");
    }
}
