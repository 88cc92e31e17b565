/*
 * Models data nested three levels deep. The top level holds monthly amounts as Strings and a
 * PageInfoBean with paging numbers and a resultData list. Each ResultDataBean carries an
 * orderLists list of OrderListsBean items. Every level is plain public fields with no methods, so
 * lists and the nested pageInfo default to null.
 */
package com.zenlavik.personcenter.model.bean.agency;

import java.util.List;

public class MyEarningBean
{

    public String month;
    public String monthCommissionUncfmd;
    public String monthCommissionTotal;
    public String commissionAmount;
    public String subsidyAmount;
    public String subsidy;
    public PageInfoBean pageInfo;

    public static class PageInfoBean
    {

        public int pageNum;
        public int pageSize;
        /**
         * total is a String while pageNum, pageSize and pages are ints, so it must be parsed
         * before any arithmetic with them.
         */
        public String total;
        public int pages;
        public List<ResultDataBean> resultData;

        public static class ResultDataBean
        {

            public String orderId;
            public String orderNo;
            public String shippingDate;
            public String payDate;
            public String finishDate;
            public String applyReturnDate;
            public int orderSource;
            public String createDt;
            public String commission;
            public String actualCommission;
            public String fromConNo;
            public String fromConName;
            public String status;
            public int isReorder;
            /**
             * orderStatusId is a String here but an int in OrderListsBean, so comparing the two
             * needs a conversion.
             */
            public String orderStatusId;
            //消耗积分
            public String pointsAmount;

            public List<OrderListsBean> orderLists;

            public static class OrderListsBean
            {
                public int orderStatusId;
                public String productId;
                public String productName;
                public String orderItemid;
                public String skuId;
                public String sku;
                public String skuImageUrl;
                public int quantity;
                public String salePrice;
                public String pointsAmount;

            }
        }
    }
}
