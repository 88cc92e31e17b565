/*
 * Cached state of one incentive task: status, jump target, event link, occurrence rules, progress
 * order and total, and display channel. Identity comes only from stimulateTaskId. In a HashSet or
 * map, a second entry with the same task id matches the first even when its progress or status
 * differs.
 */
package com.zenlavik.common.model.paramBean;

import java.util.Objects;

public class TaskCacheBean {
    public String stimulateTaskId;
    public int taskStatus;
    public String jumpType;
    public String jumpValue;
    public String stimulateEventId;
    public int ruleOccurDuration;
    public int ruleOccurTimes;
    public int taskProccessOrder;
    public int taskProccessTotal;
    public String taskDisplayChannel;
    public String cid;
    public String eventCode;

    /**
     * The parameter order differs from the field order: eventCode follows stimulateEventId, and
     * cid sits between the occurrence counts and the progress pair. taskStatus is a boxed Integer
     * unboxed into an int, so passing null throws a NullPointerException.
     */
    public TaskCacheBean(String stimulateTaskId, Integer taskStatus, String jumpType, String jumpValue, String stimulateEventId, String eventCode, int ruleOccurDuration, int ruleOccurTimes , String cid, int taskProccessOrder, int taskProccessTotal, String taskDisplayChannel) {
        this.stimulateTaskId = stimulateTaskId;
        this.taskStatus = taskStatus;
        this.jumpType = jumpType;
        this.jumpValue = jumpValue;
        this.stimulateEventId = stimulateEventId;
        this.eventCode = eventCode;
        this.ruleOccurDuration = ruleOccurDuration;
        this.ruleOccurTimes = ruleOccurTimes;
        this.cid = cid;
        this.taskProccessOrder = taskProccessOrder;
        this.taskProccessTotal = taskProccessTotal;
        this.taskDisplayChannel = taskDisplayChannel;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TaskCacheBean that = (TaskCacheBean) o;
        return Objects.equals(stimulateTaskId, that.stimulateTaskId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stimulateTaskId);
    }
}
