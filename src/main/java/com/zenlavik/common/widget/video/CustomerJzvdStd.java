/*
 * Plays a video with a custom thumbnail in place of the inherited poster and reports playback
 * through in-process broadcasts. Playing or resetting progress sends a stop-audio action. A pause
 * sends the position and duration in whole seconds, then gives up audio focus. Completion sends a
 * finish action, releases all videos and gives up focus. The OnPlayClickListener interface
 * declared here is also used by the other player views in this package, which are told about each
 * click after the player has handled it.
 */
package com.zenlavik.common.widget.video;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jzvd.Jzvd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.AudioFocusManager;
import com.zenlavik.common.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.LogUtils2;

public class CustomerJzvdStd extends MyJzvdStd implements AudioFocusManager.AudioFocusListener {

    /**
     * A Fresco view from this layout. Its visibility follows the thumbImg argument of
     * setAllControlsVisiblity.
     */
    public SimpleDraweeView thumbView;

    /**
     * Called on every non-null click that reaches onClick, whatever the view id. Null until set.
     */
    private OnPlayClickListener onPlayClickListener;

    private AudioFocusManager audioFocusManager;
    @Override
    public void init(Context context) {
        super.init(context);
        thumbView = findViewById(R.id.iv_cus_thumb_set);
        LogUtils2.logError("init: ------");
        // This view is the listener, so focus changes arrive at the audioFocus methods below. A
        // full loss releases all videos.
        audioFocusManager = new AudioFocusManager(context, this);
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

    public CustomerJzvdStd(Context context) {
        super(context);
    }

    public CustomerJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_customer_jvzd_std;
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int i = view.getId();
        // Fires after super.onClick for any non-null view, not only the start or fullscreen
        // controls.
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

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * onPlayClick takes no arguments, so implementers learn only that a click happened, not which
     * control was clicked.
     */
    public interface OnPlayClickListener {

        void onPlayClick();
    }

    @Override
    public long getDuration() {
        // Returns 0 until a media interface exists, without asking the player. This keeps
        // onStatePause from querying the player before setup.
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
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("VIDEO_FROM_FULL_TO_NORMAL_SCREEN"));
        LogUtils2.logError("startWindowFullscreen: 视频从全屏回小屏广播");
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        LogUtils2.logError("startWindowFullscreen: -----------");
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // The state is checked again after super.onStateNormal() has run, and the top bar is
        // hidden only if the view is still idle and topContainer exists.
        if (state == STATE_NORMAL&&topContainer != null) {
            LogUtils2.logDebug("onStateNormal: --33--" );
            topContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        LogUtils2.logError("onStatePause: ----------");
        // Both values are in whole seconds from integer division: a duration of 125400 ms gives
        // 125 and a position of 999 ms gives 0. Before setup the duration is 0.
        long duration = getDuration() / 1000;
        long currentPositionWhenPlaying = getCurrentPositionWhenPlaying() / 1000;
        LogUtils2.logError("onStatePause: currentPositionWhenPlaying = " + currentPositionWhenPlaying + ",  duration = " + duration);

        Intent intent = new Intent("video_play_pause_banner");
        // Both extras are longs, so receivers must read them with getLongExtra; getIntExtra would
        // return its default value.
        intent.putExtra("currentPositionWhenPlaying", currentPositionWhenPlaying);
        intent.putExtra("duration", duration);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        // Audio focus is given up only after the pause broadcast has gone out.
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
