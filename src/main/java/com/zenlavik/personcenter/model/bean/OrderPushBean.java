/*
 * Holds one page of orders, each with its items, buyer identity, dates, totals, commissions and
 * status. The paging fields and resultDataExt are integers, while most money values and dates are
 * strings.
 */
package com.zenlavik.personcenter.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

public class OrderPushBean {

    public int pageNum;
    public int pageSize;
    public int pages;
    public int total;
    public int resultDataExt;
    /**
     * orderSource : int 订单来源 1-app 2-wap
     * orderStatusId : int 1-未支付 2-待发货 3待收货 4-待七天开关 5-交易完成 6-取消 7-待付款尾款
     */

    public List<ResultDataBean> resultData;


    public static class ResultDataBean {
        /**
         * Carries the core ItemType annotation and starts at 0 for every order object.
         */
        @ItemType
        public        int                             MODE_TYPE_CODE = 0;
        public String conId;

        public String conName;
        public String conNo;
        public String createDt;
        public String shippingDate;
        public String orderTotal;
        public String finishDate;
        public String orderId;
        public int isReorder;
        public int isEquity;

        /**
         * Each item keeps its own orderStatusId next to the order's, so the two values can be read
         * separately.
         */
        public List<ItemsListBean> itemsList;
        public String orderNo;
        public String payDate;
        public int orderSource;
        public String freight;
        public int orderStatusId;
        /**
         * Commission values and isConfirmed are strings, unlike the integer flags isReorder and
         * isEquity.
         */
        public String levelUp1Commission;
        public String levelSelfCommission;
        public String isConfirmed;
        public String applyReturnDate;

        public static class ItemsListBean {
            public String productId;
            public String productName;
            public String skuImageUrl;
            public String imageUrl;
            public int quantity;
            public String amount;
            public String pointsAmount;
            public String salePrice;
            public int orderStatusId;
            /**
             * isCommented : String 是否被评论 1已经评论 0未评论
             */
            public String isCommented;
        }
    }
}
