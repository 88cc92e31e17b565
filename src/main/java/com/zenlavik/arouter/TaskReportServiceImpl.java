/*
 * Reports one task event to the server and marks the task finished once the report succeeds.
 * execute pulls six values out of the parameter map, using defaults when they are missing, and
 * passes them to reportTaskEvent. reportTaskEvent posts four of the values through
 * ApiManager.submitVerificationMap. On failure it calls itself again, at most once per provider
 * instance.
 */
package com.zenlavik.arouter;

import static com.zenlavik.arouter.ARouterConstants.ACTION.TASK_REPORT_SERVICE_IMPL;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_CID;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_EVENT_CODE;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_EVENT_DURATION;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_JUMP_TYPE;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_JUMP_VALUE;
import static com.zenlavik.arouter.ARouterConstants.PARAM.STRING_TASK_ID;

import android.content.Context;

import arouter.IServiceProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.TaskManager;
import com.renbeto.core.util.LogUtils2;

import java.util.HashMap;
import java.util.Map;

@Route(path = TASK_REPORT_SERVICE_IMPL)
public class TaskReportServiceImpl implements IServiceProvider {

    /**
     * The retry count lives on the provider instance, and the shown code never sets it back to
     * zero. Once one retry has happened, later failures on the same instance are not retried.
     */
    private int retryCount = 0;

    @Override
    public void init(Context context) {

    }

    @Override
    public void execute(Map<String, Object> paramMap) {
        LogUtils2.logError("execute: ----");
        String taskId = null;
        String eventCode = null;
        int eventDuration = 0;
        String jumpType = null;
        String jumpValue = null;
        String cId = null;
        if (paramMap != null) {
            taskId = paramMap.containsKey(STRING_TASK_ID) ?
                    (String) paramMap.get(STRING_TASK_ID) : null;
            eventCode = paramMap.containsKey(STRING_EVENT_CODE) ?
                    (String) paramMap.get(STRING_EVENT_CODE) : null;
            // The value under this key must be a non-null Integer. A null value throws
            // NullPointerException when unboxed, and a value of another type throws
            // ClassCastException. A missing key gives 0.
            eventDuration = paramMap.containsKey(STRING_EVENT_DURATION) ?
                    (int) paramMap.get(STRING_EVENT_DURATION) : 0;
            jumpType = paramMap.containsKey(STRING_JUMP_TYPE) ?
                    (String) paramMap.get(STRING_JUMP_TYPE) : null;
            jumpValue = paramMap.containsKey(STRING_JUMP_VALUE) ?
                    (String) paramMap.get(STRING_JUMP_VALUE) : null;
            cId = paramMap.containsKey(STRING_CID) ?
                    (String) paramMap.get(STRING_CID) : null;
        }

        LogUtils2.logError("execute: eventCode = " + eventCode + ", " +
                "eventDuration = " + eventDuration + ", jumpType = " + jumpType +
                ", jumpValue = " + jumpValue );

        // All six values are passed on even when null, and the request is sent regardless.
        reportTaskEvent(taskId, eventCode, jumpType, jumpValue, eventDuration, cId);
    }

    /**
     *
     * @param taskId 任务ID
     * @param eventCode 事件标识
     * @param jumpType 跳转类型
     * @param jumpValue 跳转值
     * @param eventDuration 发生次数
     * @param cId 任务的cid
     */
    private void reportTaskEvent(String taskId,String eventCode, String jumpType,
                                 String jumpValue, int eventDuration, String cId) {
        // The final copies let the anonymous callback reuse the same arguments for the retry and
        // pass finalCId to TaskManager.
        final String finalCId = cId;
        final String id = taskId;
        final String code = eventCode;
        final String jType = jumpType;
        final String jValue = jumpValue;
        final int duration = eventDuration;
        // Only eventCode, ruleOccurDuration, jumpType and jumpValue are sent. taskId is only
        // logged, and cId is used only after success.
        Map<String, String> params = new HashMap<>();
        params.put("eventCode", eventCode);
        // The count is sent as a string, so 3 becomes "3" and the default 0 becomes "0".
        params.put("ruleOccurDuration", duration + "");
        params.put("jumpType", jumpType);
        params.put("jumpValue", jumpValue);
        LogUtils2.log("任务上传" + "&任务id=" + taskId + ", eventCode" +
                eventCode + ",jumpType=" + jumpType + ", jumpValue="+jumpValue);
        ApiManager.getInstance().submitVerificationMap(params,
                new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object o) {
                        // The task is marked finished by its cid, not by taskId. A null cid is
                        // passed as it is.
                        TaskManager.getInstance().markTaskFinished(finalCId);
                    }

                    @Override
                    protected void onCallFail(int errorCode, String errorMessage) {
                        LogUtils2.log("任务上传失败" + "errorCode="+errorCode+",errMsg="+errorMessage);
                        //失败后只重试一次
                        if (retryCount < 1) {
                            reportTaskEvent(id, code, jType, jValue, duration, finalCId);
                            retryCount++;
                        }
                    }
                });
    }
}
