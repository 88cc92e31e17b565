/*
 * One task as shown to a user: name, icon, description, reward, status codes and progress counts.
 */
package com.zenlavik.common.model.bean;

public class TaskNewBean {
    public String finishTime;
    public String id;
    public String rewardValue;
    public int rewardType;
    public int taskSort;
    public int taskStatus;
    public int taskType;
    public int status;
    public String taskIcon;
    public String taskDesc;
    public String taskName;
    public String userTaskId;
    /**
     * taskCount and userTaskCount are independent ints, so the class never caps progress at the
     * target.
     */
    public int taskCount;
    public int userTaskCount;
    /**
     * Raw text. It is not parsed into any other type here.
     */
    public String taskParam;
    public String taskButton;
}
