package com.zenlavik.common;

import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.LuckyTaskTimerView;
import com.renbeto.core.util.DateUtils;

/**
 * The browse task's timer on a screen (the product detail page): shows the host's lucky-task
 * timer for a logged-in user and stops it again. The counting and the report are TaskTimerManager's.
 */
public class LuckyTaskManager {
    private static LuckyTaskManager instance;

    private LuckyTaskManager() {
    }

    public static synchronized LuckyTaskManager getInstance() {
        if (instance == null) {
            instance = new LuckyTaskManager();
        }
        return instance;
    }

    /**
     * The key of today's stay-on-page task, e.g. "webStay2_2024_01_31".
     */
    public String getWebStay2Key() {
        return "webStay2_" + DateUtils.formatDateOffset(0, "yyyy_MM_dd");
    }

    /**
     * Starts the host's timer for the task when the user is logged in. Without binding, a timer
     * that is already running is left alone.
     */
    public void showTaskTimerForLogin(BaseMVPActivity host, String taskKey, boolean binding) {
        LuckyTaskTimerView timerView = host.getLuckyTaskTimerView();
        if (!binding && timerView != null && timerView.countDownRunning) {
            return;
        }
        TaskTimerManager.getInstance().startTaskWhenLoggedIn(timerView, taskKey, null);
    }

    public void cancelTimer(BaseMVPActivity host) {
        TaskTimerManager.getInstance().stopTimer(host.getLuckyTaskTimerView());
    }
}
