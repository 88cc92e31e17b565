/*
 * Generic page holder: a typed item list plus public paging counts and an average-score string,
 * all mutable fields.
 */
package com.renbeto.core.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseRefreshBean<T> {
    /**
     * Starts as an empty list rather than null, so readers can iterate it at once unless code
     * assigns a new value.
     */
    public List<T> list = new ArrayList<>();
    public int pageSize;
    public int rowCount;
    public int orderCount;
    public String aveScore;
}
