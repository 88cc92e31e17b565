/*
 * Groups static nested classes that each build the parameters of one request: stock lookup for
 * cart and order pages, order creation, freight calculation, and price-by-coupon recalculation.
 * Each is a set of public fields filled by a constructor, with no validation, and the outer class
 * has no members of its own.
 */
package com.zenlavik.common.model.bean;

/**
 * des: 请求参数构建类
 */
public class ParamSuperBean {

    /**
     * inventory接口 请求参数
     * 处理购物车，订单页面的数据（存储规格数据）
     */
    public static class StockParamBean {

        /**
         * Product variant: sets productId and leaves relId, type and mId null. For a cart line of
         * 2 ordinary items, num is 2 and productType 1.
         */
        public StockParamBean(String productId, String productName, String skuId, String skuImageUrl, String skuValueNames, int num, int productType) {
            this.productId = productId;
            this.productName = productName;
            this.skuId = skuId;
            this.skuImageUrl = skuImageUrl;
            this.skuValueNames = skuValueNames;
            this.num = num;
            this.productType = productType;
        }

        /**
         * Activity variant: sets relId and type instead of productId, which stays null; mId is not
         * set by either constructor.
         */
        public StockParamBean(String relId, String productName, String skuId, String skuImageUrl, String skuValueNames, String type, int num, int productType) {
            this.relId = relId;
            this.productName = productName;
            this.skuId = skuId;
            this.skuImageUrl = skuImageUrl;
            this.skuValueNames = skuValueNames;
            this.type = type;
            this.num = num;
            this.productType = productType;
        }


        /**
         * 商品id
         */
        public String productId;

        /**
         * 商品类型 1 普通商品 2积分商品
         */
        public int productType;

        /**
         * 商品名称
         */
        public String productName;

        /**
         *
         * 商品skuId
         */
        public String skuId;

        /**
         * 商品
         */
        public String skuImageUrl;

        /**
         * 商品
         */
        public String skuValueNames;

        /**
         * 商品数量
         */
        public int num;

        //主题相关-start
        public String type;

        /**
         * 主题id
         */
        public String mId;
        //主题相关-end

        /**
         * 活动相关-start
         */
        public String relId;
        /**
         * 活动相关-end
         */
    }

    /**
     * create order 接口 请求参数
     * 确认订单里面
     */
    public static class CreateOrderParamBean {

        /**
         * Full form for group-buy or points orders; activityId and conditionId are passed as
         * given, so they may be null for ordinary products.
         */
        public CreateOrderParamBean(String productId, int quantity, String skuId,
                                    String activityId, int productType, String conditionId) {
            this.productId = productId;
            this.quantity = quantity;
            this.skuId = skuId;
            this.activityId = activityId;
            this.productType = productType;
            this.conditionId = conditionId;
        }

        /**
         * Short form: activityId and conditionId stay null and productType stays 0, since this
         * constructor sets only product, quantity and SKU.
         */
        public CreateOrderParamBean(String productId, int quantity, String skuId) {
            this.productId = productId;
            this.quantity = quantity;
            this.skuId = skuId;
        }

        /**
         * 商品id
         */
        public String productId;

        /**
         * 商品数量
         */
        public int quantity;

        /**
         * 商品skuId
         */
        public String skuId;

        /**
         * 活动id 拼团
         */
        public String activityId;

        /**
         * 商品类型 1普通，2积分
         */
        public int productType;

        /**
         * 活动conditionId
         */
        public String conditionId;

    }

    /**
     * 运费模板 接口 请求参数
     * 确认订单里面
     */
    public static class FreightParamBean {

        /**
         * Sets the three fields a freight request needs: product, quantity and SKU.
         */
        public FreightParamBean(String productId, int num,
                                String skuId) {
            this.productId = productId;
            this.num = num;
            this.skuId = skuId;
        }

        /**
         * 商品id
         */
        public String productId;

        /**
         * 商品数量
         */
        public int num;
        /**
         * 商品skuId
         */
        public String skuId;


    }

    /**
     * priceByCoupon 接口 请求参数
     * 规格那里的 选中数量 ，改变也需要进行请求
     */
    public static class PriceByCouponParamBean {

        /**
         * Sets all nine fields in positional order; firstPrice, rePrice and productPrice are
         * consecutive strings, so swapped arguments would still compile and silently send the
         * wrong prices.
         */
        public PriceByCouponParamBean(String productId, int productNum, String firstPrice, String rePrice,
                                      String productPrice, String skuId, String activityId, int productType, String conditionId) {
            this.productId = productId;
            this.productNum = productNum;
            this.firstPrice = firstPrice;
            this.rePrice = rePrice;
            this.productPrice = productPrice;
            this.skuId = skuId;
            this.activityId = activityId;
            this.productType = productType;
            this.conditionId = conditionId;
        }

        /**
         * 商品id
         */
        public String productId;

        /**
         * 商品数量
         */
        public int productNum;

        /**
         * 商品首批购买活动价，没有则按正价
         */
        public String firstPrice;

        /**
         * 商品划线价
         */
        public String rePrice;

        /**
         * 商品原价
         */
        public String productPrice;

        /**
         * 套餐skuId
         */
        public String skuId;

        /**
         * 活动id
         */
        public String activityId;

        /**
         * 商品类型 1普通 2积分 3拼团
         */
        public int productType;

        /**
         * 拼团活动conditionId
         */
        public String conditionId;

    }

}
