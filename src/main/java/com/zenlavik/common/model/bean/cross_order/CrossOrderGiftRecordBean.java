package com.zenlavik.common.model.bean.cross_order;

import java.util.List;

/**
 * <pre>
 *     desc   : 跨境-投礼包记录
 * </pre>
 */
public class CrossOrderGiftRecordBean {

    /**
     * id
     * bonusName
     * conId
     * conName
     * conNo
     * phone
     * bonusId
     * province
     * provinceId
     * city
     * cityId
     * district
     * districtId
     * address
     * consignee
     * payTotal
     * bonusOrderId
     * bonusConditionId
     * status ://订单状态（0:待支付;1:支付成功;2:支付失败;3:已取消;4:已发货;5:已签收;6:已评价;7:待审核等待财务审核;）
     *            5已签收 即是已完成下单,
     * bonusGiveTime//奖金发放时间
     * createTime
     * createBy
     * updateTime
     * updateBy
     * version
     * remark
     * bonusOrderNo
     * enabled
     * bonusConditionGoodsList
     */

    public String id;
    public String bonusName;
    public String conId;
    public String conName;
    public String conNo;
    public String phone;
    public String bonusId;
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String district;
    public String districtId;
    public String address;
    public String consignee;
    /**
     * payTotal is a string amount; parse it before summing or comparing.
     */
    public String payTotal;
    public String bonusOrderId;
    public String bonusConditionId;
    /**
     * The order status uses codes 0 to 7; 5 (signed) means the order is complete.
     */
    public int status;
    public String bonusGiveTime;
    public String createTime;
    public String createBy;
    public String updateTime;
    public String updateBy;
    public String version;
    public String remark;
    public String bonusOrderNo;
    public String enabled;
    public String nextPrice;
    public String complianceStatus;
    public List<ItemListBean> bonusConditionGoodsList;

    /**
     * This shared item shape is also used by gift condition goods and order list items, so edits
     * here affect all three.
     */
    public static class ItemListBean {

        /**
         * id
         * orderId
         * orderNo
         * retailPrice
         * orderStatusId //商品状态 3-未提单，4-已提单
         * salePrice
         * spuId
         * spuName
         * skuImage
         * skuId
         * skuName
         * quantity
         * freight
         * pointsAmount
         * couponAmount
         * goodsCommDeductionAmount
         *
         * conId
         * conNo
         * conName
         * bonusId
         * bonusConditionId
         * status://订单状态（0:待支付;1:支付成功;2:支付失败;3:已取消;4:已发货;5:已签收;6:已评价;7:待审核等待财务审核;
         *
         * remark
         * version
         * enabled
         * createBy
         * createTime
         * updateBy
         * updateTime
         */

        public String id;
        public String orderId;
        public String orderNo;
        public String retailPrice;
        /**
         * orderStatusId is the per-item submission state (3 not submitted, 4 submitted), separate
         * from status below.
         */
        public int orderStatusId;
        public String salePrice;
        public String spuId;
        public String spuName;
        public String skuImage;
        public String skuId;
        public String skuName;
        /**
         * quantity is an int while prices are strings; parse the price before multiplying.
         */
        public int quantity;
        public String freight;
        public String pointsAmount;
        public String couponAmount;
        public String goodsCommDeductionAmount;
        //押金
        public String conId;
        public String conNo;
        public String conName;
        public String bonusId;
        public String bonusConditionId;
        //押金订单状态
        public int status;
        public String remark;
        public String version;
        public String enabled;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;
        /**
         * Gson maps by field name, so this lower-case "id" spelling must match the payload key
         * exactly.
         */
        public String orderItemid;//押金货物的订单id
    }
}
