package com.zenlavik.common.model.bean;

/**
 * Points-exchange offer. The fields are public and have no accessors, so callers read and write
 * them directly.
 */
public class PointExchangeProductBean {

    /**
     * createBy : null
     * createTime : null
     * enabled : null
     * exchangeCode : Ex200601042535961C5C5
     * exchangeDesc : null
     * exchangeGoodsInfo : null
     * exchangeLimit : 20
     * exchangeName : null
     * exchangeType : 1
     * goodsInfoVo : {"couponName":"测试用15","conditionStub":"常规订单","id":"1"}
     * id : 4
     * pointsPrice : 120
     * sort : null
     * status : null
     * updateBy : null
     * updateTime : null
     * version : null
     */

    public String createBy;
    public String createTime;
    /**
     * enabled, sort and status are int and cannot hold null, so the null values in the sample
     * above become 0 here.
     */
    public int enabled;
    public String exchangeCode;
    public String exchangeDesc;
    public String exchangeGoodsInfo;
    public int exchangeLimit;
    public String exchangeName;
    public int exchangeType;
    public GoodsInfoVoBean goodsInfoVo;
    public String id;
    /**
     * pointsPrice is kept as text even though the sample shows 120, so parse it before comparing
     * it with a points balance.
     */
    public String pointsPrice;
    public int sort;
    public int status;
    public String updateBy;
    public String updateTime;
    public String version;

    /**
     * Coupon details of the offer. couponValue is not in the sample above and may stay null.
     */
    public static class GoodsInfoVoBean {
        /**
         * couponName : 测试用15
         * conditionStub : 常规订单
         * id : 1
         */

        public String couponName;
        public String conditionStub;

        public String id;
        public String couponValue;

    }
}
