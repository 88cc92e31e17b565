/*
 * Lazily created singleton that schedules Tasks as Runnables: post and postAtFront hand them to
 * its CountdownHandler at the end or the front of its queue, and postOnUiThread runs them on an
 * activity's UI thread.
 */
package com.renbeto.core.task;

import android.app.Activity;

import com.renbeto.core.handler.CountdownHandler;

/**
 * 异步加载管理器，与Android系统相关。
 */
public class TaskManager {

    private static volatile TaskManager instance = null;

    private transient CountdownHandler handler = new CountdownHandler();

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public static void post(Task task) {
        getInstance().handler.post(task);
    }

    public static void postAtFront(Task task) {
        getInstance().handler.postAtFrontOfQueue(task);
    }

    public static void postOnUiThread(Activity activity, Task task) {
        // A null or finishing activity drops the task without running it; runOnUiThread runs it at
        // once when already on the UI thread.
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(task);
    }
}
