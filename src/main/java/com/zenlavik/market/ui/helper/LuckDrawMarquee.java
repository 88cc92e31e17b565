/*
 * Runs a scrolling banner of lottery announcements plus a separate breathing scale animation.
 * enqueue appends beans to a shared pending list and wakes a single background thread. That thread
 * takes one bean at a time, hands its display to TaskManager.post, sleeps 5 seconds, and waits on
 * waitLock whenever the list is empty. Each banner view slides across the container over 10
 * seconds, then is removed and returned to a small pool. release stops the loop and shuts the
 * thread down; pulse and stopAnimation control the enlarge/shrink cycle on a view.
 */
package com.zenlavik.market.ui.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pools;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.LuckDrawAnimBean;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LuckDrawMarquee {
    /**
     * A new banner starts about 5 s into the previous one's 10 s crossing, so consecutive banners
     * overlap on screen.
     */
    private final int intervalMs = 5000;
    private final int durationMs = 10000;
    /**
     * listLock guards the pending list. waitLock is what the loop sleeps on when nothing is queued
     * and what enqueue notifies.
     */
    private final Object listLock = new Object();
    private final Object waitLock = new Object();
    /**
     * Set by release and cleared by startScheduler; the loop checks it both before and after
     * waiting.
     */
    private boolean stopped = false;
    LinearInterpolator interpolator = new LinearInterpolator();
    List<LuckDrawAnimBean> pending = new ArrayList<>();
    private ViewPool viewPool = new ViewPool();
    private BaseMVPActivity activity;
    private RelativeLayout container;
    private ScheduledExecutorService scheduler;

    public LuckDrawMarquee(RelativeLayout container, BaseMVPActivity activity) {
        this.container = container;
        this.activity = activity;
        startScheduler();
    }

    /**
     * Null or empty input is ignored without waking the thread. If release has shut the scheduler
     * down, a new one is started here, so enqueueing after release resumes the banner.
     */
    public void enqueue(List<LuckDrawAnimBean> list) {
        if (list == null || list.isEmpty()) return;
        synchronized (listLock) {
            pending.addAll(list);
        }
        synchronized (waitLock) {
            if (scheduler == null) {
                startScheduler();
            }
            waitLock.notifyAll();
        }
    }

    /**
     * Keeps only the first two queued beans; for example, 5 queued leaves the first 2.
     */
    public void trimPending() {
        synchronized (listLock) {
            if (pending != null && pending.size() > 2) {
                List<LuckDrawAnimBean> al = pending.subList(0, 2);
                pending = al;
            }
        }
    }

    /**
     * Returns the pending list object itself, not a copy.
     */
    public List<LuckDrawAnimBean> getPending() {
        synchronized (listLock) {
            return pending;
        }
    }

    /**
     * Any earlier executor is shut down with interrupts before a new one-thread executor is
     * created, so each instance has at most one consuming loop. The loop is submitted once with
     * zero delay and runs until stopped is set.
     */
    private void startScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
        stopped = false;
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                while (!stopped) {
                    // With nothing queued the thread blocks until enqueue calls notifyAll or
                    // shutdownNow interrupts it. The interrupt is swallowed and the loop goes on
                    // to check stopped.
                    if (pending.isEmpty()) {
                        synchronized (waitLock) {
                            try {
                                waitLock.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    // Checked again after waking because release sets stopped and then interrupts
                    // the wait through shutdownNow.
                    if (stopped) return;
                    synchronized (listLock) {
                        // The size check covers a wake-up with nothing queued, such as after an
                        // interrupt; the 5 s sleep below runs either way.
                        if (pending.size() > 0) {
                            LuckDrawAnimBean bean = pending.remove(0);
                            showAnnouncement(bean);
                        }
                    }
                    try {
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * The banner view must have the avatar image as child 0 and the text as child 1. The text is
     * the masked name followed by a phrase picked by bean.type; types outside 0 to 3 show only the
     * name.
     */
    private void showAnnouncement(LuckDrawAnimBean bean) {
        TaskManager.post(new Task<String>("LuckDraw") {
            @Override
            public void execute(String o) {
                RelativeLayout ragView = viewPool.obtain(new ContextHolder(activity));
                if (ragView == null) return;
                SimpleDraweeView icon = (SimpleDraweeView) ragView.getChildAt(0);
                FrescoImageUtils.setImageUri(icon, bean.avatar);
                TextView content = (TextView) ragView.getChildAt(1);
                content.setText(TextMaskUtils.maskName(bean.conName, ""));
                switch (bean.type) {
                    case 0:
                        content.append(" 获得了" + bean.count + "次抽奖机会");
                        break;
                    case 1:
                        content.append(" 已提前开启提醒");
                        break;
                    case 2:
                        content.append(" 正在参与抽奖");
                        break;
                    case 3:
                        content.append(" 免费获得了" + bean.luckyDrawName);
                        break;
                    default:
                }
                container.addView(ragView);
                // Starts translated one screen width to the right and ends one screen width to the
                // left. The linear interpolator keeps the speed constant over durationMs.
                ObjectAnimator translate = ObjectAnimator
                        .ofPropertyValuesHolder(ragView,
                                PropertyValuesHolder.ofFloat("translationX", DisplayUtils.getScreenWidth(), -DisplayUtils.getScreenWidth()));
                translate.setDuration(durationMs);
                translate.setInterpolator(interpolator);
                AnimatorSet set = new AnimatorSet();
                translate.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the view from the container before pooling it matters: addView
                        // throws if the view still has a parent when it is reused.
                        container.removeView(ragView);
                        viewPool.recycle(ragView);
                        translate.addListener(null);
                        translate.cancel();
                        set.cancel();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                set.playTogether(translate);
                set.start();
            }
        });
    }

    /**
     * Trims the queue to two, ends the loop and drops the view pool. After this, obtain always
     * inflates a new view and recycle discards what it is given.
     */
    public void release() {
        trimPending();
        stopped = true;
        viewPool.clear();
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Holds at most 5 idle banner views shared across announcements.
     */
    class ViewPool {
        private Pools.SynchronizedPool<RelativeLayout> pool = new Pools.SynchronizedPool<>(5);

        private Pools.SynchronizedPool<RelativeLayout> getPool() {
            return pool;
        }

        /**
         * Prefers a pooled view and inflates a fresh one with no parent when the pool is empty or
         * cleared. Returns null only if both fail, which needs a null holder.
         */
        RelativeLayout obtain(ContextHolder holder) {
            RelativeLayout view = null;
            if (getPool() != null) {
                view = getPool().acquire();
            }
            if (view == null && holder != null) {
                view = (RelativeLayout) LayoutInflater.from(holder.getTarget()).inflate(R.layout.luck_draw_anim_view, null);
            }
            return view;
        }

        /**
         * SynchronizedPool ignores a release when full and throws if the view is already pooled;
         * the catch swallows that throw.
         */
        void recycle(RelativeLayout view) {
            try {
                Pools.SynchronizedPool<RelativeLayout> pool = getPool();
                if (pool != null) {
                    pool.release((RelativeLayout) view);
                }
            } catch (Throwable excepiton) {
            }
        }

        void clear() {
            if (pool != null) {
                pool = null;
            }
        }
    }

    ///////////////////////////////////// 呼吸动画 //////////////////////////////////////////
    private ScaleAnimation enlargeAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Both scale animations pivot on the view's center, between normal size and 110%.
     */
    private ScaleAnimation shrinkAnim = new ScaleAnimation(1.1f, 1.0f, 1.1f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    /**
     * Shared by both listeners. Because the two animation objects are reused, pulsing a second
     * view replaces the first one's listeners.
     */
    private boolean paused = false;

    /**
     * Grows the view over 1 s, after which shrink brings it back over 0.5 s. Each end callback
     * starts the other step, so the cycle repeats until paused is set.
     */
    public void pulse(View view) {
        paused = false;
        enlargeAnim.setDuration(1000);
        enlargeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!paused) {
                    shrink(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(enlargeAnim);
    }

    /**
     * paused is set and both listeners are removed before cancelling, so no end callback can
     * restart the cycle.
     */
    public void stopAnimation(View view) {
        paused = true;
        enlargeAnim.setAnimationListener(null);
        shrinkAnim.setAnimationListener(null);
        enlargeAnim.cancel();
        shrinkAnim.cancel();
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
    }

    private void shrink(View view) {
        // Covers a stop that lands between the enlarge ending and this call.
        if (paused) return;
        shrinkAnim.setDuration(500);
        shrinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!paused) {
                    pulse(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(shrinkAnim);
    }
}
