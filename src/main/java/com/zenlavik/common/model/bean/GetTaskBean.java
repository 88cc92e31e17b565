/*
 * Holds a task id, a user task id, an int type and a parameter String.
 */
package com.zenlavik.common.model.bean;

public class GetTaskBean {

    public String id;
    public int taskType;
    public String userTaskId;
    public String taskParam;

}
