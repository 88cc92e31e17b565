/*
 * Debounces clicks per view: isDoubleClick reports a repeat when the same view was checked less
 * than interval milliseconds before, and it records the time of every check. Records sit in a map
 * keyed by ViewHolder and are matched by scanning for a live holder whose target is the view. On
 * the first getInstance call, an activity-lifecycle callback is registered with the application;
 * it drops the records of views that belong to an activity being destroyed. The interval is
 * static, so the two-argument isDoubleClick changes it for all later checks.
 */
package com.zenlavik.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ViewHolder;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * 功能描述：View点击管理器
 */

public class ViewClickManager {
    //点击间隔
    private static int interval = 600;
    //实例
    private static volatile ViewClickManager instance;

    /**
     * Maps each view's holder to its last check time in epoch milliseconds; lookups go through the
     * scan in findRecord rather than by key.
     */
    private final HashMap<ViewHolder, Long> clickRecords = new HashMap<>();
    private ActivityLifecycleCleaner lifecycleCleaner;

    private ViewClickManager() {
    }

    /**
     * 查找记录
     *
     * @return 返回是否存在储存记录，以及其所储存的记录
     */
    private Object[] findRecord(View view) {
        // Linear over all records; holders that are no longer alive are skipped and stay in the
        // map.
        for (ViewHolder holder : clickRecords.keySet()) {
            if (holder.isAlive() && view == holder.getTarget()) {
                return new Object[]{true, clickRecords.get(holder), holder};
            }
        }
        return new Object[]{false, 0, null};
    }

    /**
     * 是否重复点击
     *
     * @param view 视图
     * @return true重复；false不重复
     */
    public static boolean isDoubleClick(View view) {
        boolean clickable = getInstance(CoreApplication.getInstance()).checkClickable(view);
        LogUtils2.logDebug("isDoubleClick: " + !clickable);
        return !clickable;
    }

    /**
     * 是否重复点击
     *
     * @param view 视图
     * @return true重复；false不重复
     */
    public static boolean isDoubleClick(View view, int interval) {
        // Overwrites the shared interval: after a call with 1000, one-argument calls also use
        // 1000.
        ViewClickManager.interval = interval;
        boolean clickable = getInstance(CoreApplication.getInstance()).checkClickable(view);
        LogUtils2.logDebug("isDoubleClick: " + !clickable);
        return !clickable;
    }

    /**
     * 判断是否能够点击
     *
     * @param view 视图
     * @return true：允许点击，false：防止重复点击
     */
    private boolean checkClickable(View view) {
        // A null view counts as not clickable, so isDoubleClick(null) returns true.
        if (view == null) {
            return false;
        }
        Object[] found = findRecord(view);
        LogUtils2.logDebug("ViewClickManager:clickable:" + found[0] + "," + found[1]);
        // 使用Object数组传递三个返回值
        if ((Boolean) found[0]) {
            long lastClick = (found[1] != null ? (long) found[1] : 0);
            ViewHolder holder = (ViewHolder) found[2];
            long currentClick = System.currentTimeMillis();
            // The time is recorded even when the click is rejected, so with an interval of 600,
            // taps every 400 ms are all rejected after the first, because each is measured from
            // the previous tap.
            clickRecords.put(holder == null ? new ViewHolder(view) : holder, currentClick);
            // For example, with last 1000 and interval 600: now 1500 gives a gap of 500, which is
            // a repeat, while now 1700 gives 700, which passes.
            return Math.abs(currentClick - lastClick) >= interval;
        } else {
            // 不存在记录
            clickRecords.put(new ViewHolder(view), System.currentTimeMillis());
            // A first check, or one made after the view's old holder died, always passes.
            return true;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static ViewClickManager getInstance(Context context) {
        // Checked on every call, even once the instance exists.
        if (context == null) {
            throw new NullPointerException("context must be not null");
        }
        if (instance == null) {
            synchronized (ViewClickManager.class) {
                if (instance == null) {
                    instance = new ViewClickManager();
                    // Application 注册回调
                    Application application = (Application) context.getApplicationContext();
                    // Registered once, when the instance is created; the application context must
                    // be an Application for this cast to succeed.
                    instance.lifecycleCleaner = new ActivityLifecycleCleaner();
                    application.registerActivityLifecycleCallbacks(instance.lifecycleCleaner);
                }
            }
        }
        return instance;
    }

    /**
     * Activity生命周期回调，在Activity销毁时移除强引用，防止内存泄露。
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    static class ActivityLifecycleCleaner implements Application.ActivityLifecycleCallbacks {
        /**
         * Records whose holder is no longer alive are skipped here, and the map is reached through
         * the static instance.
         */
        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            // activity销毁时移除对应的view。
            Set<ViewHolder> viewHolders = instance.clickRecords.keySet();
            Iterator<ViewHolder> iterator = viewHolders.iterator();
            while (iterator.hasNext()) {
                ViewHolder holder = iterator.next();
                if (holder.isAlive()) {
                    View view = holder.getTarget();
                    if (view.getContext() == activity) {
                        LogUtils2.logDebug("ViewClickManager:removeView:" + view.toString());
                        // Removing through the iterator drops the record from clickRecords without
                        // a ConcurrentModificationException.
                        iterator.remove();
                    }
                }
            }
        }

        // 下面这些暂时没用，空着
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }
    }
}
