/*
 * Holds one page of review replies: paging counters plus ReplyListBean rows in resultData.
 */
package com.zenlavik.message.model.bean;

import com.zenlavik.common.model.bean.ReviewListBean;

import java.util.List;

public class MyReviewBean {

    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;
    public List<ReviewListBean.ReviewDataBean.ReplyListBean> resultData;

}
