/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout. It is a centered LinearLayout that
 * wraps an inflated layout with an arrow image, an animation image and a hint text, and it is at
 * least 60dp tall. The refresh layout drives it through the RefreshHeader callbacks.
 * onStateChanged swaps the hint text and which of the arrow or the animation is visible, and
 * onStartAnimator starts the frame animation held in the animation image's background. onFinish
 * then stops that animation, shows a complete or failed label, and asks for a 100ms pause before
 * the header slides back.
 */
package com.zenlavik.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zenlavik.common.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;

public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {

    private LinearLayout headerLayout;
    private ImageView arrowImage;
    private ImageView animationImage;
    private TextView refreshHintText;
    private TextView updateTimeText;
    /**
     * Set only by startAnimation, so it is null until the first refresh. onFinish checks for that
     * before stopping it.
     */
    private AnimationDrawable animationDrawable;

    public SmartRefreshHeader(Context context) {
        this(context, null);
    }

    public SmartRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setGravity(Gravity.CENTER);
        //----header  layout---
        headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout.setPadding(0, 0, 0, 0);

        arrowImage = headerLayout.findViewById(R.id.image_arrow);
        animationImage = headerLayout.findViewById(R.id.image_animation);
        refreshHintText = headerLayout.findViewById(R.id.text_refresh_hint);
        updateTimeText = headerLayout.findViewById(R.id.text_update_time);

        addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //----设置高度-----
        setMinimumHeight(DensityUtils.dp2px(CoreApplication.getInstance(), 60.0F));

    }

    /**
     * 设置头部背景色
     *
     * @param color :背景色
     */
    public void setContentBgColor(int color) {
        // Both the inner layout and this view are colored, so any area of this view outside the
        // inner layout matches.
        if (headerLayout != null) {
            headerLayout.setBackgroundColor(color);
            this.setBackgroundColor(color);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled instead of being
        // stretched.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    private void startAnimation() {
        // A background that is not an AnimationDrawable, or is missing, throws here. The animation
        // is then skipped and the refresh carries on without it.
        try {
            animationDrawable = (AnimationDrawable) animationImage.getBackground();
            //如果为true：改为单次播放 ，即：一次性播放
            animationDrawable.setOneShot(false);
            animationDrawable.start();
        } catch (Exception e) {
            // 动画启动失败时忽略
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        startAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (null != animationDrawable && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (success) {
            refreshHintText.setText(R.string.common_load_complete_label);
        } else {
            refreshHintText.setText(R.string.common_load_fail_label);
        }
        return 100;//延迟100毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None and PullDownToRefresh share the reset state: arrow shown, animation hidden.
            // ReleaseToRefresh changes only the text, and RefreshFinish keeps the complete or
            // failed label set by onFinish.
            case None:
            case PullDownToRefresh:
                refreshHintText.setText(R.string.common_pull_refresh);
                arrowImage.setVisibility(VISIBLE);
                animationImage.setVisibility(INVISIBLE);
                break;
            case Refreshing:
                refreshHintText.setText(R.string.common_loading_label);
                arrowImage.setVisibility(INVISIBLE);
                animationImage.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                refreshHintText.setText(R.string.common_pull_refresh_release);
                break;
            case RefreshFinish:
                arrowImage.setVisibility(VISIBLE);
                animationImage.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
