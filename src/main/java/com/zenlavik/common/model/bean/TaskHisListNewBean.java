/*
 * One page of task results: page number, size, page count, totals as strings, and sort orders.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class TaskHisListNewBean {
    public int pageNum;
    public int pageSize;
    public String size;
    public String total;
    public int pages;
    public String current;
    public boolean searchCount;
    public boolean optimizeCountSql;
    public List<?> orders;
    /**
     * Two separate lists of the same task type. Which one is filled depends on the source, so
     * check both.
     */
    public List<TaskNewBean> records;

    public List<TaskNewBean> resultData;
}
