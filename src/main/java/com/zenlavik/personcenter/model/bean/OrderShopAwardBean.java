package com.zenlavik.personcenter.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

/**
 * Paged result: total and the page counters are ints here. resultData may be null or empty when
 * there are no rows.
 */
public class OrderShopAwardBean {

    public int total;
    public int pages;
    public int pageSize;
    public int pageNum;
    public List<LISTBean> resultData;

    /**
     * One order row, also shown as a list item. Its equality depends only on orderId and orderNo.
     */
    public static class LISTBean {
        /**
         * 订单ID
         */
        public String orderId;
        /**
         * 订单编号
         */
        public String orderNo;
        /**
         * 订单下单日期
         */
        public String createDt;
        /**
         * 订单支付时间
         */
        public String payDate;
        /**
         * 订单完成时间
         *@Nullable
         */
        public String finishDate;
        /**
         * 订单发货时间
         *@Nullable
         */
        public String shippingDate;
        /**
         * errorFlag
         * 1:大礼包退货退款#
         */
        public int errorFlag;
        /**
         * 申请退货退款日期
         *@Nullable
         */
        public String applyReturnDate;
        /**
         * 订单商品产品数量合计
         * 没有计算优惠券
         */
        public int productAmount;

        public String shopConId;
        public String shopConNo;
        public String productId;
        public String productName;
        public List<PRODUCTLISTBean> orderShopAwardList;

        /**
         * 零售店商客量
         */
        public int shopComm;

        /**
         * This is an int here but a String in PRODUCTLISTBean, so convert it when copying between
         * the two.
         */
        public int orderStatsId;// 订单状态ID


        public String id;//  是否必填: Y<主键>
        public String sysAccount;//  是否必填：Y<所属系统用户>
        public int version;///  是否必填：Y<版本号>
        public String updatetime;//  是否必填: Y<更新时间>


        public String shopLevel;/**
         * 零售店级别
         * 1:普通零售店#
         * 2:天猫旗舰店#
         * 3:大连商家#
         */
        public int isSendmsg;/**
         * 是否发短信
         * 0：否#
         * 1：是#
         */
        public int isReorder;/**
         * 是否重做订单
         * 0：否#
         * 1：是#
         */


        public String conId;//  是否必填: Y<消费者ID>
        public String conNo;//  是否必填: Y<消费者编号>
        public String conName;//  是否必填: Y<消费者名称>

        //默认是大礼包
        @ItemType
        public int MODE_TYPE_CODE = 0;


        /**
         * Two rows match when orderId and orderNo are both equal, with null matching only null.
         * All other fields are ignored.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            LISTBean listBean = (LISTBean) o;

            if (orderId != null ? !orderId.equals(listBean.orderId) : listBean.orderId != null)
                return false;
            if (orderNo != null)
                return orderNo.equals(listBean.orderNo);
            return listBean.orderNo == null;
        }

        /**
         * Uses the same two fields as equals. Changing either one while the row is in a HashSet or
         * used as a HashMap key makes it unreachable.
         */
        @Override
        public int hashCode() {
            // If both fields are null, the result is 31 * 0 + 0 = 0.
            int result = orderId != null ? orderId.hashCode() : 0;
            result = 31 * result + (orderNo != null ? orderNo.hashCode() : 0);
            return result;
        }

        /**
         * Product line of an order. Most numeric fields arrive as strings here, and because equals
         * is not overridden, two lines compare by identity.
         */
        public static class PRODUCTLISTBean {
            public String id;//  是否必填: Y<主键>
            public String orderId;        //  是否必填：Y<订单ID>
            public String orderNo;        //  是否必填：Y<订单编号>
            public String productId;    //  是否必填：Y<产品ID>
            public String productName;//  是否必填：Y<产品名称>
            public String sysAccount;//  是否必填：Y<所属系统用户>
            public String version;///  是否必填：Y<版本号>
            public String updatetime;//  是否必填: Y<更新时间>
            public String shopLevel;/**
             * 零售店级别
             * 1:普通零售店#
             * 2:天猫旗舰店#
             * 3:大连商家#
             */
            public String shopComm;/** 零售店商客量 */
            public int isSendmsg;/**
             * 是否发短信
             * 0：否#
             * 1：是#
             */
            public int isReorder;/**
             * 是否重做订单
             * 0：否#
             * 1：是#
             */
            public String errorFlag;/**
             * errorFlag
             * 0：正常单#
             * 1：异常单#
             */
            public String shopConId;/** 零售店消费者id */
            public String shopConNo;/** 零售店消费者编号 */
            public String conId;//  是否必填: Y<消费者ID>
            public String conNo;//  是否必填: Y<消费者编号>
            public String conName;//  是否必填: Y<消费者名称>
            public String orderStatsId;// 订单状态ID
            public String skuId;//  是否必填: Y<SKU_ID>
            public String skuImageUrl;//  是否必填: Y<SKU图片地址>
            public String skuValueNames;//  是否必填: N<SKU名称，多个以逗号相隔，比如：M,蓝色>
            public String productAmount;//  是否必填: Y<产品数量>

            public String payDate;/** 支付日期 */
            public String createDt;/** 创建时间 */ }}}
