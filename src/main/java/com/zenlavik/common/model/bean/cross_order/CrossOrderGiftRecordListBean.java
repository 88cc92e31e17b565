package com.zenlavik.common.model.bean.cross_order;

import java.util.List;

/**
 * <pre>
 *     desc   : 跨境-投礼包记录列表包
 * </pre>
 */
public class CrossOrderGiftRecordListBean {

    /**
     * total
     * resultData
     * pageNum
     * pageSize
     * pages
     */

    public String total;
    /**
     * total is a string while the paging fields are ints; parse total before comparing counts.
     */
    public int pageNum;
    public int pageSize;
    public int pages;
    public List<CrossOrderGiftRecordBean> resultData;

}
