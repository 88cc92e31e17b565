/*
 * Shows a queue of short bubbles about viewers buying, adding to cart or sharing, one at a time on
 * a single TextView. addFromJson filters parsed entries by count, action type and the current mode
 * and appends them to pendingBeans under queueLock. If the animator is idle, addFromJson starts
 * the display chain. Each bubble slides in for 500 ms, stays 1 s and fades out for 500 ms. The
 * fade-out listener then either waits 1 s and shows the next entry or marks the animator idle.
 * stop cancels both animations and sets stopped, which ends the chain at the next dequeue.
 */
package com.raltetor.live.room;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raltetor.live.R;
import com.raltetor.live.model.bean.LiveWarmBean;
import com.zenlavik.common.utils.TextMaskUtils;
import com.renbeto.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间温馨提示
 */
public class LiveWarmTipAnimator {

    private TextView tipView;
    private Context context;

    AnimatorSet inAnimator; // 入场动画
    AnimatorSet outAnimator; // 出场动画
    private final long intervalMs = 2000;
    /**
     * Trimming happens only when a fade-out ends, so the queue may hold more than this between
     * bubbles.
     */
    private final int maxQueueSize = 6; // 待显示队列最长个数，超过这个状态就直接抛弃最旧的到只剩这个数量
    private int mode = 0; // 0 显示全部，1 不显示购买和加购，2 不显示加购
    private List<LiveWarmBean> pendingBeans = new ArrayList<>(); // 记录待显示的气泡
    private final Object queueLock = new Object(); // 操作待显示队列的手写锁
    private boolean stopped = false; // 是否停止
    /**
     * Set false by tryShowNext and back to true only when a dequeue finds the queue empty or
     * stopped set, so addFromJson starts a chain only when none is running.
     */
    private boolean idle = true; // 是否空闲，也就是没消息，没在显示

    public LiveWarmTipAnimator(TextView tipView, Context context) {
        this.tipView = tipView;
        this.context = context;
        setupAnimators();
    }

    private void setupAnimators() {
        // Slides in from 280 dp left of its laid-out position; inAlpha holds alpha at 0.6 during
        // the slide, so a bubble that faded to 0 reappears at 0.6.
        ObjectAnimator tipMoveIn = ObjectAnimator.ofFloat(tipView, "translationX", -DensityUtils.dp2px(280f), 0f);
        ObjectAnimator inAlpha = ObjectAnimator.ofFloat(tipView, "alpha", 0.6f, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(tipView, "alpha", 0.6f, 0);
        inAnimator = new AnimatorSet();
        inAnimator.play(tipMoveIn).with(inAlpha);
        inAnimator.setDuration(500);
        inAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        outAnimator = new AnimatorSet();
        outAnimator.play(alpha);
        outAnimator.setDuration(500);
        setupListeners();
    }

    private void setupListeners() {
        // 入场完成，停留1秒，然后出场
        inAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after the slide-in ends and gives the 1 s hold before the fade-out starts.
                tipView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        outAnimator.start();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 出场完成，开始处理待显示队列
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (pendingBeans.size() > 0) {
                    synchronized (queueLock) {
                        // Keeps only the newest entries: with 9 queued, subList(3, 9) keeps the
                        // last 6 and drops the 3 oldest.
                        if (pendingBeans.size() > maxQueueSize) {
                            pendingBeans = new ArrayList<>(pendingBeans.subList(pendingBeans.size() - maxQueueSize, pendingBeans.size()));
                        }
                    }
                    // The 1 s delay is the gap between one bubble's fade-out and the next
                    // slide-in.
                    tipView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tryShowNext();
                        }
                    }, 1000);
                } else {
                    idle = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addFromJson(String json) {
        List<LiveWarmBean> arr;
        try {
            arr = com.huawei.weplayer.util.JsonParser.parseList(json, LiveWarmBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (!arr.isEmpty()) {
            // Iterates from the end so that remove(i) only shifts entries already checked. Example
            // with mode 1: a buy entry (type 0, count 1) followed by a share entry (type 2, count
            // 4) leaves only the share entry.
            for (int i = arr.size()-1; i >= 0; i--) {
                LiveWarmBean bean = arr.get(i);
                if (bean == null || bean.getCount() == 0 || bean.getActionType() == 3) { // bean 的 count是0或没有count的不显示，actionType 是3的不显示
                    arr.remove(i);
                    continue;
                }
                if (mode == 1) { // 不显示购买和加购
                    if (bean.getActionType() == 0 || bean.getActionType() == 1) {
                        arr.remove(i);
                    }
                } else if (mode == 2) {
                    if (bean.getActionType() == 1) {
                        arr.remove(i);
                    }
                }
            }
            // Nothing is left after filtering, so the queue and the idle flag stay untouched.
            if (arr.isEmpty()) return;

            synchronized (queueLock) {
                pendingBeans.addAll(arr);
            }

            // 如果是空闲状态，就开走动画
            if (idle) {
                // When a chain is already running, the new entries are picked up by the fade-out
                // listener after the current bubble.
                tryShowNext();
            }
        }
    }

    private void tryShowNext() {
        // Returns without clearing idle, so with no view the state stays as it was.
        if (tipView == null) return;
        idle = false;
        showNextBean();
    }

    private void showNextBean() {
        if (stopped) {
            idle = true;
            return;
        }
        if (pendingBeans.size() > 0) {
            LiveWarmBean warmBean;
            synchronized (queueLock) {
                warmBean = pendingBeans.remove(0);
            }
            // Filters again at dequeue time because setMode may have changed mode after the entry
            // was queued. A skipped entry moves straight on to the next one with no delay.
            if (warmBean == null || warmBean.getCount() == 0 || warmBean.getActionType() == 3) { // bean 的 count是0或没有count的不显示，actionType 是3的不显示
                tryShowNext();
                return;
            }
            if (mode == 1) { // 不显示购买和加购
                if (warmBean.getActionType() == 0 || warmBean.getActionType() == 1) {
                    tryShowNext();
                    return;
                }
            } else if (mode == 2) {
                if (warmBean.getActionType() == 1) {
                    tryShowNext();
                    return;
                }
            }

            // The text, background and icon are set before the view is made visible and the
            // slide-in starts.
            showBean(warmBean);
            tipView.setVisibility(View.VISIBLE);
            inAnimator.start();
        } else {
            idle = true;
        }
    }

    // 按照bean的内容显示文本
    private void showBean(LiveWarmBean bean) {
        // Example: count 3 and actionType 2 give the masked name, then 等3人, a space and 分享了直播间. A
        // count of 1 omits the 等…人 part.
        String name = TextMaskUtils.mask(bean.getConName(), "");
        StringBuilder text = new StringBuilder(name);
        if (bean.getCount() > 1) {
            text.append("等").append(bean.getCount()).append("人");
        }
        text.append(" ");
        // An actionType other than 0, 1 or 2 that passed the filters matches no case. Only the
        // name is then shown, and the background and icon keep the previous bubble's values.
        switch (bean.getActionType()) {
            case 0: {
                tipView.setBackgroundResource(R.drawable.bg_warm_live_buy);
                setIcon(R.drawable.live_warm_buying);
                text.append("正在去买");
            } break;
            case 1: {
                tipView.setBackgroundResource(R.drawable.bg_warm_live_cart);
                setIcon(R.drawable.live_warm_cart);
                text.append("悄悄的加购了");
            } break;
            case 2: {
                tipView.setBackgroundResource(R.drawable.bg_warm_live_share);
                setIcon(R.drawable.live_warm_share);
                text.append("分享了直播间");
            } break;
        }
        tipView.setText(text.toString());
    }

    private void setIcon(int icon) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set from its minimum size.
        Drawable leftIcon = ContextCompat.getDrawable(context, icon);
        leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight()); //设置边界
        tipView.setCompoundDrawables(leftIcon, null, null, null); // 画在左边
    }

    // 终止动画
    public void stop() {
        // Cancelling a running AnimatorSet also fires its end listeners, so callbacks may still be
        // posted. The stopped flag makes the next showNextBean mark the animator idle and return
        // instead of showing more.
        inAnimator.cancel();
        outAnimator.cancel();
        tipView.clearAnimation();
        stopped = true;
    }

}
