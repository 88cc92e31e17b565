/*
 * Runs a countdown task on a LuckyTaskTimerView for a logged-in user and reports the task to the
 * backend when the countdown finishes. startTaskWhenLoggedIn checks login through LoginGate, then
 * doTask stores the view, task id and finish listener and starts the countdown. The finish event
 * calls reportTask, which posts a message to a handler on a dedicated background thread. That
 * handler calls the API only if both the task id and the user task id from setUserTaskId are
 * non-empty, and on success removes the stored homepage task id.
 */
package com.zenlavik.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.renbeto.core.ui.widget.LuckyTaskTimerView;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import com.renbeto.core.CoreApplication;

public class TaskTimerManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile TaskTimerManager instance;

    private int taskCount = 0;
    private String taskId;
    private String userTaskId;
    private TaskFinishListener finishListener;
    private Map<String,AtomicInteger> counters;
    /**
     * Background thread started in the constructor; report work is posted onto its looper.
     */
    private HandlerThread handlerThread = new HandlerThread("taskHandlerThread");
    private TaskHandler handler;
    private LuckyTaskTimerView timerView;

    /**
     * After clearing, reportTask does nothing until a new task starts, and a queued report is
     * dropped if userTaskId is empty when handled.
     */
    public void clearTask() {
        taskId = null;
        userTaskId = null;
    }

    public void setUserTaskId(String userTaskId) {
        this.userTaskId = userTaskId;
    }

    private TaskTimerManager(){
        handlerThread.start();
        // The thread must be started before getLooper, which waits until the looper exists.
        handler = new TaskHandler(handlerThread.getLooper());
        counters = new HashMap<>();
        taskCount = 0;
    }
    public static TaskTimerManager getInstance(){
        if (instance == null) {
            synchronized (TaskTimerManager.class){
                if (instance == null) {
                    instance = new TaskTimerManager();
                }
            }
        }
        return instance;
    }

    public void reportTask() {
        if (StringUtils.isEmpty(taskId)) {
            return;
        }
        sendReport(taskId);
    }

    /**
     * Code 1 is the only one TaskHandler acts on; the task id travels in obj, so the id current at
     * post time is used, while userTaskId is read only when the message is handled.
     */
    private void sendReport(String taskId) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = taskId;
        handler.sendMessage(msg);
    }

    public void stopTimer(LuckyTaskTimerView timerView) {
        if (timerView != null) {
            timerView.stopCountDown();
        }
    }

    /**
     * When not logged in nothing happens: the view is neither shown nor hidden.
     */
    public void startTaskWhenLoggedIn(LuckyTaskTimerView timerView, final String taskId, TaskFinishListener finishListener) {
        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
            @Override
            public void onLogin() {
                doTask(timerView,taskId,finishListener);
            }

            @Override
            public void onUnLogin() {

            }
        });
    }


    private void doTask(LuckyTaskTimerView timerView, String taskId, TaskFinishListener finishListener) {
        // An empty task id hides the view instead of starting a countdown, and the stored fields
        // keep their previous values.
        if (timerView == null) {
            return;
        }
        LogUtils2.logDebug("doTaskForLogin: taskTod taskId = " + taskId);
        boolean hasTaskId = StringUtils.isNotEmpty(taskId);
        if (hasTaskId) {
            this.timerView = timerView;
            this.taskId = taskId;
            setFinishListener(finishListener);
            timerView.setTaskInfo(10, true, new LuckyTaskTimerView.LuckyTaskListener() {
                @Override
                public void onTaskClick() {
                    // Reads the field at click time, so a later setFinishListener call replaces
                    // the action.
                    if (TaskTimerManager.this.finishListener != null) {
                        TaskTimerManager.this.finishListener.onFinish();
                    }
                }

                @Override
                public void onFinished(int id) {
                    LogUtils2.logError("onTimerFinish: ===========");
                    // Reports the singleton's current taskId, which differs from this task's id if
                    // another task has started since.
                    TaskTimerManager.getInstance().reportTask();
                }

                @Override
                public void onProgress(int taskSecondTotal, int atomicCount) {
                    LogUtils2.logError("onTimerInterval:" + "taskSecondTotal = " + taskSecondTotal
                            + ", atomicCount = " + atomicCount);
                }
            });
            timerView.setVisibility(View.VISIBLE);
            timerView.startCountDown(true);
        } else {
            timerView.setVisibility(View.GONE);
        }
    }

    public void setFinishListener(TaskFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface TaskFinishListener {
        void onFinish();
    }

    private static class TaskHandler extends Handler {
        public TaskHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String taskId = (String) msg.obj;
                LogUtils2.logError("handleMessage: 向后端上报事件: ---" + "taskId =" + taskId
                        + ",, userTaskId = " + TaskTimerManager.getInstance().userTaskId);
                if (!StringUtils.isEmpty(taskId) && !StringUtils.isEmpty(TaskTimerManager.getInstance().userTaskId)) {
                    ApiManager.getInstance().getPromoDetail(taskId, "2", TaskTimerManager.getInstance().userTaskId, new ApiCallback() {
                        @Override
                        protected void onCallSuccess(Object data) {
                            // Only success clears the stored homepage task id; a failure is
                            // ignored and not retried.
                            SpUtils.remove("Trgf_sp_file", CoreApplication.getInstance(), "homepage_task_id");
                        }

                        @Override
                        protected void onCallFail(int errorCode, String errorMessage) {

                        }
                    });
                }
            }
        }
    }


}
