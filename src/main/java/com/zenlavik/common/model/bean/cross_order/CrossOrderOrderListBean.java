/*
 * Holds a list of gift orders plus an amount and a time range, all as plain public fields with no
 * behavior.
 */
package com.zenlavik.common.model.bean.cross_order;

import java.util.List;

/**
 * <pre>
 *     desc   : 跨境-投礼记录列表
 * </pre>
 */
public class CrossOrderOrderListBean {

    /**
     * amount(非必须): ------------------
     * endTime(非必须): ---------------- 时间筛选(截止)
     * startTime(非必须):----------------- 时间筛选(起始)
     * orderDTOList(必须):[] -------------------- 列表
     */
    public String amount;
    public String endTime;
    public String startTime;
    public List<OrderDTOListBean> orderDTOList;


    /**
     * status is an int while orderTotal and bonusAmount are Strings; itemList reuses
     * CrossOrderGiftRecordBean.ItemListBean, the same item type the gift detail and record beans
     * use.
     */
    public static class OrderDTOListBean {
        public String bonusAmount;
        public String bonusId;
        public String conId;
        public String conName;
        public String conNo;
        public String createBy;
        public String createTime;
        public String enabled;
        public String id;
        public String orderId;
        public String orderNo;
        public String orderTotal;
        public String remark;
        public int status;
        public String updateBy;
        public String updateTime;
        public String version;
        public List<CrossOrderGiftRecordBean.ItemListBean> itemList;
    }
}
