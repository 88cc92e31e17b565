/*
 * Static checks to run before touching an activity, view or process: isActivityAlive is the base
 * test, and isActivityValid, isDestroyed and both isAlive overloads are built on it. isMainProcess
 * compares the running process name with the package name, and isMainThread compares the current
 * looper with the main one.
 */
package com.renbeto.core.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import java.util.List;

/**
 * Activity 状态、进程与线程判断。
 */
public class ActivityUtils {

    /**
     * 当前进程名与包名相同时为主进程。
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list is treated as not the main process.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // No entry matched this pid, so the answer is false here too.
        return false;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 非空、未 finishing、未 destroyed。
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityValid(Activity activity) {
        return isActivityAlive(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return !isActivityAlive(activity);
    }

    /**
     * Context 属于某个 Activity 时看该 Activity 是否存活，其它非空 Context 视为存活。
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        // Unwraps ContextWrapper layers, such as a theme wrapper around an activity, until an
        // Activity or a non-wrapper is reached; it stops early when the base is null or is the
        // same object, so the loop cannot run forever.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            return isActivityAlive((Activity) base);
        }
        return true;
    }

    public static boolean isAlive(View view) {
        // A null view counts as not alive.
        return view != null && isAlive(view.getContext());
    }

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    /**
     * 建议虚拟机回收内存。
     */
    public static void releaseMemory() {
        System.gc();
        System.runFinalization();
    }
}
