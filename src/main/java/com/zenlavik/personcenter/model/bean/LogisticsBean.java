/*
 * Holds one page of shipments for an order. resultDataExt carries the recipient and order details
 * shared by the page. Each resultData entry is one shipment with its carrier, waybill, trace
 * events and goods. Each shipment also has two boolean fields whose defaults are set when it is
 * built.
 */
package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class LogisticsBean {

    public int pageNum;
    public int pageSize;
    public int pages;
    public int total;
    /**
     * shipTo : String 收货人
     * cellPhone : String 手机号码
     * address : String 收货地址
     * provinceId : String 省
     * cityId : String 市
     * distinctId : String 区域
     * orderId : String 订单编号
     * orderNo : String 订单号
     * orderStatusId : int 状态id
     */

    public ResultDataExtBean resultDataExt;
    /**
     * isReissued : int 是否补发 1补发
     */

    public List<ResultDataBean> resultData;

    /**
     * Recipient address and order identity, given once per page; region ids are strings and
     * orderStatusId is the only integer.
     */
    public static class ResultDataExtBean {
        public String shipTo;
        public String cellPhone;
        public String address;
        public String provinceId;
        public String cityId;
        public String distinctId;
        public String orderId;
        public String orderNo;
        public int    orderStatusId;
    }

    public static class ResultDataBean {
        public String       waybillNo;
        public String       expCompanyId;
        public int          isReissued;
        public String       routeMapUrl;
        public String       expCompanyName;
        public String       splitId;
        public String       firstSkuImageUrl;
        /**
         * Boxed Integer, so it may be null where an int would read 0; unboxing it without a null
         * check throws a NullPointerException.
         */
        public Integer spuNumber;
        /**
         * Starts true whenever a shipment object is constructed, while IS_TAG_SELECTED below
         * starts false.
         */
        public boolean      flagOpen = true;

        public List<TracesListBean>      tracesList;

        public List<TracesGoodsVoBean>   tracesGoodsVoList;
        public        boolean      IS_TAG_SELECTED = false;

        public static class TracesListBean {

            public TracesListBean(String time, String remark) {
                this.time = time;
                this.remark = remark;
            }

            public String time;
            public String remark;
        }

        public static class TracesGoodsVoBean {

            /**
             * Sets all four fields; splitNumber is kept as a string.
             */
            public TracesGoodsVoBean(String productId, String productName, String skuImageUrl, String splitNumber) {
                this.productId = productId;
                this.productName = productName;
                this.skuImageUrl = skuImageUrl;
                this.splitNumber = splitNumber;
            }

            public String productId;
            public String productName;
            public String skuImageUrl;
            public String splitNumber;
        }
    }
}
