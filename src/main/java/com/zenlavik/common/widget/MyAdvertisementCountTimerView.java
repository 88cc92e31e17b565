/*
 * An ad item that inflates a layout holding an image and a countdown timer. bindAd picks a
 * corner-radius style, sizes the images and loads the URL. startCountdown shows the timer until an
 * end time given relative to a response timestamp, and hides it when the countdown ends.
 * stopCountdown halts it. bindAd, startCountdown and stopCountdown return the view itself so calls
 * can be chained.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

/**
 * 描述: 广告计时器view
 */
public class MyAdvertisementCountTimerView extends RelativeLayout {

    private MyCountdownView countdownView;

    /**
     * 可配置圆角
     */
    public RoundGifImageView roundImage;
    /**
     * Reassigned by bindAd to whichever image view matches the chosen radius mode.
     */
    public SimpleDraweeView adImage;
    private RelativeLayout timerRoot, timerContainer;

    public MyAdvertisementCountTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Attaching to this view means every findViewById below searches the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_advertisement_count_timer, this, true);
        adImage = (SimpleDraweeView) findViewById(R.id.ad_image_set);
        roundImage = (RoundGifImageView) findViewById(R.id.iv_image_set);
        timerRoot = (RelativeLayout) findViewById(R.id.rl_count_timer_root_set);
        countdownView = (MyCountdownView) findViewById(R.id.cv_count_time_set);
        timerContainer = (RelativeLayout) findViewById(R.id.rl_timer_set);
    }

    /**
     * Modes 0, 1, 2 and 3 give corner radii of 0, 5, 12 and 8 dp, each with its own timer
     * background. Any other value keeps the previous adImage and background but still shows the
     * image. Modes 2 and 3 share the same image view.
     */
    public MyAdvertisementCountTimerView bindAd(int imageRadius, String urlString, int sImgWidth, int sImgHeight) {
        if (imageRadius == 0) {
            adImage = (SimpleDraweeView) findViewById(R.id.ad_image_set);
            timerContainer.setBackgroundResource(R.mipmap.bj_5);
            roundImage.setRound(DensityUtils.dp2px(0.0f));
        } else if (imageRadius == 1) {
            adImage = (SimpleDraweeView) findViewById(R.id.ad_image_radius_5_set);
            timerContainer.setBackgroundResource(R.drawable.bj_7);
            roundImage.setRound(DensityUtils.dp2px(5.0f));
        } else if (imageRadius == 2) {
            adImage = (SimpleDraweeView) findViewById(R.id.ad_image_radius_12_set);
            timerContainer.setBackgroundResource(R.mipmap.bj_radius_12);
            roundImage.setRound(DensityUtils.dp2px(12.0f));
        } else if (imageRadius == 3) {
            adImage = (SimpleDraweeView) findViewById(R.id.ad_image_radius_12_set);
            timerContainer.setBackgroundResource(R.mipmap.bj_radius_8);
            roundImage.setRound(DensityUtils.dp2px(8.0f));
        }
        roundImage.setVisibility(View.VISIBLE);
        // If either size is 0, both views keep the sizes set in the layout.
        if (0 != sImgWidth && 0 != sImgHeight) {
            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            layoutParams.width = sImgWidth;
            layoutParams.height = sImgHeight;
            LogUtils2.logDebug("onBindViewHolder Operation: sImgWidth = " + sImgWidth + ", sImgHeight = " + sImgHeight + ", urlString = " + urlString);
            adImage.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = roundImage.getLayoutParams();
            layoutParams2.width = sImgWidth;
            layoutParams2.height = sImgHeight;
            LogUtils2.logDebug("onBindViewHolder Operation: sImgWidth = " + sImgWidth + ", sImgHeight = " + sImgHeight + ", urlString = " + urlString);
            roundImage.setLayoutParams(layoutParams2);
        }
        // The URL is always loaded into roundImage; adImage is only resized here.
        ImageLoadUtils.loadImage(roundImage, urlString);
        return this;
    }

    /**
     * 开启倒计时
     *
     * @param countEndMilliSecond 倒计时结束毫秒数
     * @param responseTimeSamp    响应当前时间戳
     */
    public MyAdvertisementCountTimerView startCountdown(long countEndMilliSecond, long responseTimeSamp) {
        // Hides the timer when no end time is given or when it is not later than the response
        // time.
        if (countEndMilliSecond <= 0 || countEndMilliSecond <= responseTimeSamp) {
            timerRoot.setVisibility(View.GONE);
            return this;
        }
        timerRoot.setVisibility(View.VISIBLE);
        // Remaining time is measured against the response timestamp, not the device clock. For
        // example, an end of 1000060000 and a response of 1000000000 give 60000 ms, one minute.
        long millisecond = countEndMilliSecond - responseTimeSamp;
        LogUtils2.logDebug("setInitCountTimer: millisecond = " + millisecond);
        countdownView.start(millisecond);
        // Renders the starting value at once instead of waiting for the first tick.
        countdownView.updateShow(millisecond);

        cn.iwgang.countdownview.DynamicConfig dynamicConfig = new cn.iwgang.countdownview.DynamicConfig.Builder().setTimeTextBold(true).build();
        countdownView.dynamicShow(dynamicConfig);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Hides the timer once the countdown reaches zero.
                if (null != timerRoot) {
                    timerRoot.setVisibility(View.GONE);
                }
            }
        });
        return this;
    }

    public MyAdvertisementCountTimerView stopCountdown() {
        // Guards the call, since the field is filled from a view lookup in initView.
        if (null != countdownView) {
            countdownView.stop();
        }
        return this;
    }
}
