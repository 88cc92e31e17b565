/*
 * One page of red-pop award records, with page counters and the total as a string.
 */
package com.zenlavik.common.model.bean.redPop;

import java.util.List;

public class RedPopAwardPersonalCenter {
    public int pageNum;
    public int pageSize;
    public int pages;
    public String total;
    public List<RedPopAwardRecordPop> resultData;
}
