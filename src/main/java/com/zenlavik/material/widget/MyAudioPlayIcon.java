/*
 * A circular play button that shows the cover of the audio held by the shared AudioPlayerManager,
 * spins it while the player is busy and polls a round progress bar once a second. attachToActivity
 * must run first: it stores the activity and player manager, builds the rotation, schedules a
 * refresh and starts the progress timer. setView then decides visibility, cover and animation
 * state, and release stops the timer and drops both references. A click opens the full player
 * screen with the current material as JSON, but only while an activity is attached.
 */
package com.zenlavik.material.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.widget.CustomProgressBarCircle;
import com.zenlavik.material.R;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.ui.activity.AudioPlayActivity;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

// 圆形图标,可转动
public class MyAudioPlayIcon extends RelativeLayout {

    private RelativeLayout rootLayout;
    private SimpleDraweeView coverImage;            // 封面图片
    private ImageView playStateIcon;            // 播放状态图标
    private CustomProgressBarCircle progressBar;        // 进度条
    /**
     * Set only by attachToActivity and cleared by release; while null, a click only records
     * tracking.
     */
    private Activity activity;
    /**
     * Null until attached and after release; the delayed refresh and the timer task skip their
     * work while it is null.
     */
    private AudioPlayerManager playerManager;
    private Animation rotateAnimation;
    /**
     * One Timer is reused across starts and stops; only release cancels it, and a later start
     * creates a new one.
     */
    private Timer progressTimer;
    /**
     * At most one polling task is scheduled at a time.
     */
    private TimerTask progressTask;

    public MyAudioPlayIcon(Context context) {
        super(context);
        initViews();
    }

    public MyAudioPlayIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_my_audio_play_icon, this, true);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rl_icon_root);
        coverImage = (SimpleDraweeView) this.findViewById(R.id.iv_img_set);
        playStateIcon = (ImageView) this.findViewById(R.id.iv_play_state_set);
        progressBar = (CustomProgressBarCircle) this.findViewById(R.id.am_progressbar_set);
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogUtils2.logDebug("onClick: -----------");
                if (activity != null) {
                    MaterialContentBean material = AudioPlayerManager.getInstance(CoreApplication.getInstance()).getCurrentMaterial();
                    AudioPlayActivity.startActivity(activity, GsonUtils.toJson(material), false);

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置索要显示的界面效果
     *
     * @param isLoadData 是否正在播放
     */
    private void setView(boolean isLoadData) {
        // Without a player manager, visibility and cover are left as they are, but the animation
        // and timer below still follow isLoadData.
        if (playerManager != null) {
            MaterialContentBean material = playerManager.getCurrentMaterial();
            // No current material hides the whole icon and returns before the animation step.
            if (material == null) {
                rootLayout.setVisibility(View.GONE);
                return;
            } else {
                rootLayout.setVisibility(View.VISIBLE);
            }
            playStateIcon.setSelected(isLoadData);

            // The tag holds the URL last loaded, so the same cover is not fetched again on each
            // refresh; an empty tag always reloads.
            String oldCoverImage = (String) coverImage.getTag();
            String newCoverImage = material.coverImage;
            if (StringUtils.isNotEmpty(oldCoverImage) && StringUtils.equals(newCoverImage, oldCoverImage)) {

            } else {
                // 封面图片
                if (material != null && StringUtils.isNotEmpty(newCoverImage)) {
                    LogUtils2.logDebug("setView: coverImage = " + newCoverImage);
                    FrescoImageUtils.setImageUri(coverImage, newCoverImage);
                    coverImage.setTag(newCoverImage);
                } else {
                    // Without a cover URL the default image is shown and the tag cleared, so a
                    // later URL is loaded.
                    FrescoImageUtils.setResourceImage(coverImage, R.mipmap.audio_default_image);
                    coverImage.setTag(null);
                }
            }
        }
        // Playing spins the cover and restarts progress polling; otherwise the spin is cancelled
        // and polling stops.
        if (isLoadData) {
            coverImage.startAnimation(rotateAnimation);
            updateProgressTimer(true);
        } else {
            Animation animation = coverImage.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            updateProgressTimer(false);
        }
    }

    /**
     * 停止timer和动画
     */
    public void release() {
        if (rootLayout != null) {
            rootLayout.clearAnimation();
        }
        // Cancelling the Timer ends any scheduled task; nulling the references below makes later
        // refreshes and clicks do nothing.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        activity = null;
        playerManager = null;
    }

    /**
     * 绑定activity
     */
    public void attachToActivity(Activity activity) {
        // A null activity leaves earlier references in place; playerManager is dereferenced below,
        // so the first call needs a non-null activity.
        if (activity != null) {
            this.activity = activity;
            playerManager = AudioPlayerManager.getInstance(CoreApplication.getInstance());
        }
        // 旋转图片动画
        rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn about the view centre every 3 seconds at constant speed, repeated without
        // end; a new animation is built on every attach.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(3 * 1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);

        // The timer starts here whether or not audio is playing; the delayed setView may stop it
        // again.
        refreshViewDelayed(playerManager.isPlayerBusy());
        updateProgressTimer(true);
    }

    public void refreshViewDelayed(final boolean isLoadData) {
        // Posting through the root runs setView on the main thread 300 ms later, reading the busy
        // state at that moment rather than using the argument.
        rootLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playerManager != null) {
                    setView(playerManager.isPlayerBusy());
                }
            }
        }, 300);
    }

    /**
     * 更新进度条进度（使用Timer更新）
     */
    public void updateProgressTimer(boolean isStart) {

        if (isStart) {
            if (progressTimer == null) {
                progressTimer = new Timer();
            }

            // Cancelling the old task first keeps repeated starts from stacking several polls on
            // the one timer.
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }

            progressTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, at once and then every 1000 ms, setting the
                    // bar from MaterialActions.getPlayProgress for the current material.
                    if (playerManager != null) {
                        int progress = MaterialActions.getPlayProgress(playerManager.getCurrentMaterial());
                        progressBar.setProgress(progress);
                    }
                }
            };
            progressTimer.schedule(progressTask, 0, 1000);
        } else {
            // Stopping cancels only the task; the Timer thread stays for the next start.
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        }

    }
}
