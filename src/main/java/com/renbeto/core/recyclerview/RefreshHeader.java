/*
 * Pull-to-refresh header whose visible height is the height in its layout params. onMove grows it
 * as the user drags, and releaseAction, refreshComplete and reset animate it. The int state runs 0
 * (pull), 1 (release to refresh), 3 (refreshing) and 2 (complete); setState swaps the arrow, the
 * loading animation and the hint text. Dragging past headerHeight moves 0 to 1. Releasing there
 * starts refreshing and holds the header open at headerHeight, and refreshComplete collapses it
 * and returns to 0 after 400 ms. An optional HeaderOffsetListener is told the current height on
 * drags and resets.
 */
package com.renbeto.core.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbeto.core.R;

import rx.functions.Action1;

public class RefreshHeader implements BKRecyclerView.RefreshHeaderView {

    public HeaderOffsetListener offsetListener;

    private LinearLayout headerView; //头部容器
    private TextView hintText; //下拉提示
    private ImageView arrowView; //下拉箭头
    private ImageView animationView; //加载动画
    private TextView updateTimeText; //最后一次刷新时间
    /**
     * Natural height measured once in initView; it is both the release threshold and the height
     * held while refreshing.
     */
    public int headerHeight; //头部容器高度

    private AnimationDrawable animation;

    //当前下拉刷新的状态: 0 下拉刷新, 1 释放刷新, 2 刷新完成, 3 刷新中
    private int state = 0;

    public RefreshHeader(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_refresh_header, null);
        // Starts at height 0, so the header stays hidden until dragged.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headerView.setLayoutParams(lp);
        headerView.setPadding(0, 0, 0, 0);
        arrowView = (ImageView) headerView.findViewById(R.id.image_arrow);
        animationView = (ImageView) headerView.findViewById(R.id.image_animation);
        hintText = (TextView) headerView.findViewById(R.id.text_refresh_hint);
        updateTimeText = (TextView) headerView.findViewById(R.id.text_update_time);
        headerView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public void setState(int newState) {
        // Repeated calls with the current state return early, so onMove can call setState on every
        // drag event without resetting text or animation.
        if (newState == state) {
            return;
        }
        if (newState == 3) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            animationView.setVisibility(View.VISIBLE);
            startLoadingAnimation();
            // Entering refresh opens the header to its natural height, whatever height the drag
            // left.
            animateHeightTo(headerHeight);
        } else if (newState == 2) {
            arrowView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.INVISIBLE);
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
        } else {
            arrowView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.INVISIBLE);
            if (animation != null && animation.isRunning()) {
                animation.stop();
            }
        }

        switch (newState) {
            case 0:
                if (offsetListener != null) {
                    offsetListener.onHeaderOffset(headerHeight, getVisibleHeight(), 0);
                }
                // state still holds the previous value here, since it is only updated at the end
                // of setState.
                if (state == 3) {
                    arrowView.clearAnimation();
                }
                hintText.setText(R.string.common_pull_refresh);
                break;
            case 1:
                if (state != 1) {
                    hintText.setText(R.string.common_pull_refresh_release);
                }
                break;
            case 2:
                hintText.setText(R.string.common_load_complete_label);
                break;
            case 3:
                hintText.setText(R.string.common_loading_label);
                break;
        }

        state = newState;
    }

    @Override
    public void setHeaderBackgroundColor(int color) {
        if (headerView != null) {
            headerView.setBackgroundColor(color);
        }
    }

    private void startLoadingAnimation() {
        try {
            // The background is cast on every start; if the cast fails, animation keeps whatever
            // it held before.
            animation = (AnimationDrawable) animationView.getBackground();
            animation.setOneShot(false);
            animation.start();
        } catch (Exception e){
            // 背景不是AnimationDrawable时不播放动画
        }
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void refreshComplete() {
        // Shows the complete text at once; reset then collapses the header and restores state 0
        // only after the collapse.
        setState(2);
        reset();
    }

    public void setHeight(int height) {
        // Negative heights clamp to 0, because layout param values of -1 and -2 would mean
        // MATCH_PARENT and WRAP_CONTENT.
        if (height < 0) {
            height = 0;
        }
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);
    }

    @Override
    public int getVisibleHeight() {
        return headerView.getLayoutParams().height;
    }

    @Override
    public void onMove(float delta) {
        if (offsetListener != null) {
            offsetListener.onHeaderOffset(headerHeight, getVisibleHeight(), 1);
        }
        // Only a downward drag (delta > 0) opens a hidden header; once open, a negative delta
        // shrinks it. Example: headerHeight 120, visible 100 and delta 30 give 130, which is above
        // 120, so the state becomes 1.
        if (getVisibleHeight() > 0 || delta > 0) {
            setHeight((int) delta + getVisibleHeight());
            // While refreshing (3) or complete (2), the height still follows the finger but the
            // state is left alone.
            if (state <= 1) {
                if (getVisibleHeight() > headerHeight) {
                    setState(1);
                } else {
                    setState(0);
                }
            }
        }
    }

    @Override
    public void setOffsetListener(HeaderOffsetListener listener) {
        offsetListener = listener;
    }

    @Override
    public boolean releaseAction() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();
        // A release beyond headerHeight in any state below 3 starts a refresh and returns true; a
        // release while already refreshing keeps the header at headerHeight and returns false.
        if (height > headerHeight && state < 3) {
            setState(3);
            isOnRefresh = true;
        }
        if (state != 3) {
            animateHeightTo(0);
        }
        if (state == 3) {
            animateHeightTo(headerHeight);
        }
        return isOnRefresh;
    }

    /**
     * 收起头部，400毫秒后恢复为下拉刷新状态
     */
    public void reset() {
        if (offsetListener != null) {
            offsetListener.onHeaderOffset(headerHeight, getVisibleHeight(), 0);
        }
        animateHeightTo(0);
        // The delay matches the 400 ms collapse animation, so the pull text returns once the
        // header has closed.
        DelayUtils.postDelayMainThread(400L, new Action1<Long>() {
            @Override
            public void call(Long delay) {
                setState(0);
            }
        });
    }

    /**
     * 以动画方式把头部高度变为targetHeight
     *
     * @param targetHeight 目标高度
     */
    private void animateHeightTo(int targetHeight) {
        // Starts from the current params height, so a call during a running animation begins
        // wherever the header is; each frame writes its value through setHeight.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), targetHeight);
        animator.setDuration(400).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                setHeight(value);
            }
        });
        animator.start();
    }

    @Override
    public View getHeaderView() {
        return headerView;
    }

    public interface HeaderOffsetListener {
        /**
         * Within this class, offsetRatio is only ever 0 (from setState(0) and reset) or 1 (from
         * onMove), never a fraction.
         */
        void onHeaderOffset(int maxHeight, int currentHeight, float offsetRatio);
    }
}
