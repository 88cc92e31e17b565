/*
 * Carries the state of an order being prepared: delivery address, freight amounts, coupon choice,
 * summed totals and the list of product lines. Money values are kept as Strings and counts as
 * ints, so any arithmetic must parse them first. The outer class and its nested RecordsBean both
 * implement Serializable with a fixed serialVersionUID. Java serialization of an instance fails if
 * any non-null object it references, such as the address or a coupon bean, is not serializable.
 * RecordsBean has three constructors, and each fills a different subset of a product line's
 * fields.
 */
package com.zenlavik.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class CreateOrderBean implements Serializable {

    /**
     * Fixed stream version; changing it makes previously serialized instances fail to deserialize
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;



    public AddressBean address;

    public String freight;
    public String freightJd;
    /**
     * Starts as true, so a new order has coupon use switched on until a caller clears it.
     */
    public boolean ifUseCoupon = true;
    public String couponAmount;
    public String sumSubAmount;
    public String sumTotalAmount;
    public String sumProductTotal;
    public String sumDiscount;
    public int totalNum;


    public String orderReduceAmount;

    public boolean isShowTimeGift;

    /**
     * A single chosen coupon and the list below are separate fields; nothing in this class keeps
     * them in agreement.
     */
    public CouponCommonBean couponBeanUse;
    public List<CouponCommonBean> couponBeanUseList;
    public List<RecordsBean> confirmQueryProductVOList;

    /**
     * Covers most fields but leaves out orderReduceAmount, isShowTimeGift and couponBeanUseList;
     * nested beans and the list print through their own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "CreateOrderBean{" +
                "address=" + address +
                ", freight='" + freight + '\'' +
                ", freightJd='" + freightJd + '\'' +
                ", couponBeanUse=" + couponBeanUse +
                ", ifUseCoupon=" + ifUseCoupon +
                ", couponAmount='" + couponAmount + '\'' +
                ", sumTotalAmount='" + sumTotalAmount + '\'' +
                ", sumSubAmount='" + sumSubAmount + '\'' +
                ", sumProductTotal='" + sumProductTotal + '\'' +
                ", sumDiscount='" + sumDiscount + '\'' +
                ", totalNum=" + totalNum +
                ", confirmQueryProductVOList=" + confirmQueryProductVOList +
                '}';
    }

    /**
     * One product line of the order; no constructor sets cartId, skuPrice or productSubtype, so
     * they keep their null or zero defaults unless assigned directly.
     */
    public static class RecordsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String cartId;
        public String productId;
        public String productImage;
        public String productName;
        public String productPrice;
        public int productNum;
        public int productType;

        public int productSubtype;
        public String firstPrice;
        public String rePrice;
        public String pointsReward;

        public String activityId;
        public String skuPrice;
        public String skuImageUrl;

        public String skuValueNames;
        public String skuId;
        public String conditionId;

        /**
         * Sets twelve fields, from productId through skuValueNames; skuId and conditionId stay
         * null.
         */
        public RecordsBean(String productId, String productImage, String productName, String firstPrice,
                           String rePrice, String productPrice,
                           int productNum, int productType, String pointsReward,
                           String activityId, String skuImageUrl, String skuValueNames) {
            this.productId = productId;
            this.productImage = productImage;
            this.productName = productName;
            this.firstPrice = firstPrice;
            this.rePrice = rePrice;
            this.productPrice = productPrice;
            this.productNum = productNum;
            this.productType = productType;
            this.pointsReward = pointsReward;
            this.activityId = activityId;
            this.skuImageUrl = skuImageUrl;
            this.skuValueNames = skuValueNames;
        }

        /**
         * Sets the same twelve fields as the first constructor plus skuId, which comes last here,
         * after skuImageUrl and skuValueNames.
         */
        public RecordsBean(String productId, String productImage, String productName, String firstPrice,
                           String rePrice, String productPrice,
                           int productNum, int productType, String pointsReward,
                           String activityId, String skuImageUrl, String skuValueNames, String skuId, boolean noProduct) {
            this.productId = productId;
            this.productImage = productImage;
            this.productName = productName;
            this.firstPrice = firstPrice;
            this.rePrice = rePrice;
            this.productPrice = productPrice;
            this.productNum = productNum;
            this.productType = productType;
            this.pointsReward = pointsReward;
            this.activityId = activityId;
            this.skuId = skuId;
            this.skuImageUrl = skuImageUrl;
            this.skuValueNames = skuValueNames;
        }


        /**
         * Takes skuId before skuImageUrl and skuValueNames, unlike the constructor above, and also
         * sets conditionId; all three are Strings, so swapping the order still compiles but stores
         * values in the wrong fields.
         */
        public RecordsBean(String productId, String productImage, String productName, String firstPrice, String rePrice, String productPrice, int productNum, int productType, String pointsReward, String activityId, String skuId, String skuImageUrl, String skuValueNames, String conditionId) {
            this.productId = productId;
            this.productImage = productImage;
            this.productName = productName;
            this.firstPrice = firstPrice;
            this.rePrice = rePrice;
            this.productPrice = productPrice;
            this.productNum = productNum;
            this.productType = productType;
            this.pointsReward = pointsReward;
            this.activityId = activityId;
            this.skuId = skuId;
            this.skuImageUrl = skuImageUrl;
            this.skuValueNames = skuValueNames;
            this.conditionId = conditionId;
        }

        /**
         * Leaves out activityId, conditionId and productSubtype, and prints skuPrice even though
         * no constructor sets it.
         */
        @Override
        public String toString() {
            return "RecordsBean{" +
                    "cartId='" + cartId + '\'' +
                    ", productId='" + productId + '\'' +
                    ", productImage='" + productImage + '\'' +
                    ", productName='" + productName + '\'' +
                    ", firstPrice='" + firstPrice + '\'' +
                    ", rePrice='" + rePrice + '\'' +
                    ", productPrice='" + productPrice + '\'' +
                    ", productNum=" + productNum +
                    ", productType=" + productType +
                    ", skuId='" + skuId + '\'' +
                    ", skuImageUrl='" + skuImageUrl + '\'' +
                    ", skuPrice='" + skuPrice + '\'' +
                    ", skuValueNames='" + skuValueNames + '\'' +
                    ", pointsReward='" + pointsReward + '\'' +
                    '}';
        }
    }

}
