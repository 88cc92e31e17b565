/*
 * Fetches a LuckyTaskBean through ApiManager and keeps the tasks whose jumpAction is 0 or 1 and
 * that have at least one event. It saves them as JSON in shared preferences under keys that end
 * with today's date. The same store holds a per-cid progress counter: caching raises it to at
 * least the task's process order, and markTaskFinished starts it at 1 or adds one.
 * updateCurrentTask tracks the task in focus, and TaskReportHandler, running on its own
 * HandlerThread, forwards a task's fields to a routed report service. Because every key carries
 * the date, entries written on an earlier day are not read again.
 */
package com.zenlavik.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import arouter.ARouterManager;

import com.google.gson.reflect.TypeToken;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.LuckyTaskBean;
import com.zenlavik.common.model.paramBean.TaskCacheBean;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

    private static volatile TaskManager instance;

    /**
     * Has no fields; everything it caches lives in shared preferences.
     */
    private TaskCache cache;

    /**
     * Set by updateCurrentTask and cleared when that method receives null.
     */
    private TaskCacheBean currentTask;

    /**
     * Cleared in removeFinishedTasks; getFinishCountMap reads the persisted counters, not this
     * map.
     */
    private Map<String, AtomicInteger> finishCountMap;

    /**
     * Reset only by construction, so after one retry, later failures on the same instance are not
     * retried.
     */
    private int retryCount = 0;

    private HandlerThread handlerThread = new HandlerThread("taskHandlerThread");
    private TaskReportHandler handler;

    private TaskManager() {
        // The thread must be started first: getLooper waits for a started thread's looper and
        // returns null for an unstarted one.
        handlerThread.start();
        handler = new TaskReportHandler(handlerThread.getLooper());
        cache = new TaskCache();
        finishCountMap = new HashMap<>();
        retryCount = 0;
    }

    /**
     * Builds the current task from the first event only. A task with a null or empty event list
     * leaves the previous currentTask unchanged, whereas a null task clears it.
     */
    public void updateCurrentTask(LuckyTaskBean.StimulateInfoBean.TaskInfoBean task) {
        if (task != null) {
            TaskCacheBean current = null;
            List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean> event = task.stimulateEventInfoVOList;
            if (event != null && !event.isEmpty()) {
                LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean eventInfoBean = event.get(0);
                current = new TaskCacheBean(task.stimulateTaskId, task.taskStatus, task.jumpType, task.jumpValue,
                        eventInfoBean.stimulateEventId, eventInfoBean.eventCode,
                        eventInfoBean.ruleOccurDuration, eventInfoBean.ruleOccurTimes,
                        task.cid, task.taskProccessOrder, task.taskProccessTotal, task.taskDisplayChannel);
                currentTask = current;
            }
        } else {
            currentTask = null;
        }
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


    /**
     * quitSafely lets messages that are already due finish and drops delayed ones. Clearing
     * instance makes the next getInstance build a new manager with a fresh thread and a retryCount
     * of 0.
     */
    public void release() {
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
        instance = null;
    }

    public void loadTasks() {
        ApiManager.getInstance().getMyOrderCount(new ApiCallback() {

            @Override
            protected void onCallSuccess(Object result) {
                // The result is cast to LuckyTaskBean, and a null result is ignored.
                handleTaskResult((LuckyTaskBean) result);
            }

            protected void handleTaskResult(LuckyTaskBean result) {
                if (result != null) {
                    dealTaskData(result);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
                // The first failure calls loadTasks again and sets retryCount to 1; any later
                // failure is dropped.
                if (retryCount < 1) {
                    loadTasks();
                    retryCount ++;
                }
            }
        });
    }

    /**
     * Flattens every info entry's task list, skipping null entries, null tasks, other jumpAction
     * values and tasks without events, and keeps only each task's first event. When nothing
     * survives, the cache is not written, so an empty or fully filtered response leaves today's
     * stored tasks as they were.
     */
    public void dealTaskData(LuckyTaskBean taskBean) {
        List<LuckyTaskBean.StimulateInfoBean> infoBeanList = taskBean.stimulateInfoVOList;
        if (infoBeanList != null && !infoBeanList.isEmpty()) {
            ArrayList<TaskCacheBean> taskCacheList = new ArrayList<>();
            for (LuckyTaskBean.StimulateInfoBean info : infoBeanList) {
                if (info == null || info.stimulateTaskInfoVOList == null) {
                    continue;
                }
                List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean> list = info.stimulateTaskInfoVOList;
                for (LuckyTaskBean.StimulateInfoBean.TaskInfoBean task : list) {
                    if (task == null) {
                        continue;
                    }
                    // 只缓存 jumpAction 为 0 或 1 的任务
                    LogUtils2.logDebug("dealTaskData: jumpAction = " + task.jumpAction);
                    if (task.jumpAction != 0 && task.jumpAction != 1 ) {
                        continue;
                    }
                    LogUtils2.logDebug("dealTaskData: ====" + task.jumpAction);
                    List<LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean> event = task.stimulateEventInfoVOList;
                    if (event == null || event.isEmpty()) {
                        continue;
                    }
                    LuckyTaskBean.StimulateInfoBean.TaskInfoBean.EventInfoBean eventInfoBean = event.get(0);
                    TaskCacheBean taskCache = new TaskCacheBean(task.stimulateTaskId, task.taskStatus, task.jumpType, task.jumpValue,
                            eventInfoBean.stimulateEventId, eventInfoBean.eventCode,
                            eventInfoBean.ruleOccurDuration, eventInfoBean.ruleOccurTimes,
                            task.cid, task.taskProccessOrder, task.taskProccessTotal, task.taskDisplayChannel);
                    taskCacheList.add(taskCache);
                }
            }

            LogUtils2.logError("onCallSuccess: taskCacheList = " + GsonUtils.toJson(taskCacheList));
            if (!taskCacheList.isEmpty()) {
                cache.cacheTasks(taskCacheList);
            }
        }
    }

    public void markTaskFinished(String cId) {
        // TaskCache.updateFinishList creates the cid's persisted counter at 1 or increments it.
        cache.updateFinishList(cId);
    }

    // 清除任务缓存与完成记录
    public void removeFinishedTasks() {
        // Only today's three entries are removed; keys with earlier dates stay in the store.
        cache.clearTaskList();
        cache.clearTaskMap();
        cache.clearFinishList();

        finishCountMap.clear();
        LogUtils2.logError("removeFinishTaskList: remove success");
    }

    public Map<String, AtomicInteger> getFinishCountMap() {
        // Parsed from preferences on each call, so changes to the returned map persist only if
        // they are saved back through TaskCache.
        return cache.loadFinishMap();
    }

    /**
     * Runs on taskHandlerThread. For what == 1, msg.obj must be a TaskCacheBean; its task ID,
     * event code, duration, jump type, jump value and cid go as a parameter map to the service
     * routed at /common/TaskReportServiceImpl. Other codes are ignored.
     */
    private static class TaskReportHandler extends Handler {

        public TaskReportHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                TaskCacheBean taskCache = (TaskCacheBean) msg.obj;
                LogUtils2.logError("handleMessage: ---taskBean-" + GsonUtils.toJson(taskCache));
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("STRING_TASK_ID", taskCache.stimulateTaskId);
                paramMap.put("STRING_EVENT_CODE", taskCache.eventCode);
                paramMap.put("STRING_EVENT_DURATION", taskCache.ruleOccurDuration);
                paramMap.put("STRING_JUMP_TYPE", taskCache.jumpType);
                paramMap.put("STRING_JUMP_VALUE", taskCache.jumpValue);
                paramMap.put("STRING_CID", taskCache.cid);
                ARouterManager.getServiceAndExecute("/common/TaskReportServiceImpl", paramMap);
            }
        }
    }

    private String buildKey(String eventCode, String jumpType) {
        // For example, event code share with jump type 2 gives share_2_ followed by today's
        // yyyy_MM_dd date.
        return eventCode + "_"+jumpType + getDateSuffix();
    }
    public String getLeaveRoomKey() {
       return "leaveRoom" + getDateSuffix();
    }
    public String getPageViewKey() {
        return "$pageview" + getDateSuffix();
    }
    public String getTaskListKey() {
        return "TASK_LIST_CACHE" + getDateSuffix();
    }
    public String getTaskMapKey() {
        return "TASK_MAP_CACHE" + getDateSuffix();
    }
    public String getFinishListKey() {
        return "TASK_FINISH_LIST_CACHE" + getDateSuffix();
    }
    private String getDateSuffix() {
        // Every key shares this suffix, so once the formatted date changes, reads, writes and
        // removals all address new keys.
        return "_" + DateUtils.formatDateOffset(0, "yyyy_MM_dd");
    }
    public String getFirstEnterTodayKey() {
        return "TASK_FIRST_ENTER_TODAY" +getDateSuffix();
    }

    /**
     * Stateless persistence helper: its private methods are reachable only from TaskManager, and
     * each call asks the singleton for today's keys.
     */
    public static class TaskCache {
        /**
         * Groups tasks by event code plus jump type, except that $pageview and leaveRoom tasks
         * share one key per event whatever their jump type. The full list and the grouped map then
         * overwrite today's stored JSON.
         */
        private void cacheTasks(ArrayList<TaskCacheBean> taskCacheList) {
            if (taskCacheList == null || taskCacheList.isEmpty()) {
                return;
            }

            Map<String, ArrayList<TaskCacheBean>> taskCacheMap = new HashMap<>();
            for (TaskCacheBean taskCache: taskCacheList) {
                String key = TaskManager.getInstance().buildKey(taskCache.eventCode, taskCache.jumpType);
                // For example, $pageview tasks with jump types 1 and 2 land in one group, while
                // share tasks with those same types land in two.
                if (StringUtils.equals("$pageview", taskCache.eventCode)) {
                    key = TaskManager.getInstance().getPageViewKey();
                } else if (StringUtils.equals("leaveRoom", taskCache.eventCode)){
                    key = TaskManager.getInstance().getLeaveRoomKey();
                }
                LogUtils2.logDebug("cacheTaskData: key = " + key);
                ArrayList<TaskCacheBean> taskCacheBeans;
                if (taskCacheMap.containsKey(key)) {
                    taskCacheBeans = taskCacheMap.get(key);
                } else {
                    taskCacheBeans = new ArrayList<>();
                }
                taskCacheBeans.add(taskCache);
                taskCacheMap.put(key, taskCacheBeans);

                // The stored counter becomes the larger of its current value and
                // taskProccessOrder: stored 3 with order 2 keeps 3, and stored 1 with order 2
                // gives 2. The map is reloaded and saved for each task, so a cid repeated in one
                // batch sees the earlier write.
                if (StringUtils.isNotEmpty(taskCache.cid)) {
                    Map<String, AtomicInteger> finishMap = TaskManager.getInstance().getFinishCountMap();
                    int taskOrder;

                    if (finishMap.containsKey(taskCache.cid)) {
                        AtomicInteger integer = finishMap.get(taskCache.cid);
                        taskOrder = integer.get() > taskCache.taskProccessOrder ? integer.get() : taskCache.taskProccessOrder;
                    } else {
                        taskOrder = taskCache.taskProccessOrder;
                    }
                    finishMap.put(taskCache.cid, new AtomicInteger(taskOrder));
                    saveFinishMap(finishMap);
                }
            }

            // 记录taskList、taskCacheMap
            SpUtils.put("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getTaskListKey(), GsonUtils.toJson(taskCacheList));
            SpUtils.put("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getTaskMapKey(), GsonUtils.toJson(taskCacheMap));
            LogUtils2.logError("cacheTaskData: taskCacheList = " + GsonUtils.toJson(taskCacheList));
            LogUtils2.logError("cacheTaskData: taskCacheMap = " + GsonUtils.toJson(taskCacheMap));
        }

        /**
         * A cid seen for the first time starts at 1; otherwise its counter goes up by one (for
         * example, 2 becomes 3) and the whole map is saved back. An empty or null cid is only
         * logged.
         */
        private void updateFinishList(String cId) {
            if (StringUtils.isNotEmpty(cId)) {
                Map<String, AtomicInteger> taskCacheMap = loadFinishMap();
                AtomicInteger atomicInteger;
                if (!taskCacheMap.containsKey(cId)) {
                    atomicInteger = new AtomicInteger(1);
                } else {
                    atomicInteger = taskCacheMap.get(cId);
                    atomicInteger.incrementAndGet();
                    LogUtils2.logError("updateFinishTaskList: atomicInteger = " + atomicInteger);
                }
                taskCacheMap.put(cId, atomicInteger);
                saveFinishMap(taskCacheMap);
            } else {
                LogUtils2.logError("updateFinishTaskList: cId is null");
            }
        }
        private void saveFinishMap(Map<String, AtomicInteger> finishMap) {
            SpUtils.put("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getFinishListKey(), GsonUtils.toJson(finishMap));
        }
        private void clearFinishList() {
            SpUtils.remove("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getFinishListKey());
        }
        private void clearTaskList() {
            SpUtils.remove("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getTaskListKey());
        }
        private void clearTaskMap() {
            SpUtils.remove("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getTaskMapKey());
        }
        private Map<String, AtomicInteger> loadFinishMap() {
            // Returns an empty map when nothing is stored or parsing yields null, so callers can
            // use containsKey and put without null checks.
            String finishMap = (String) SpUtils.get("Trgf_sp_task", CoreApplication.getInstance(), TaskManager.getInstance().getFinishListKey(), "");
            Map<String, AtomicInteger> taskCacheMap = new HashMap<>();
            if (StringUtils.isNotEmpty(finishMap)) {
                Map<String, AtomicInteger> map = GsonUtils.fromJsonToMap(finishMap, new TypeToken<Map<String, AtomicInteger>>() {
                }.getType());
                if (map != null) {
                    taskCacheMap = map;
                }
            }
            return taskCacheMap;
        }
    }
}
