/*
 * Holds the data for one cart entry: activity fields, coupons, full-gift condition groups and the
 * products in it. The nested classes form a tree. A ShopCartBean holds ProductCartListBean rows
 * and ActivityConditionGood groups, and each group holds GiftConditionGood items. A product row
 * can also hold its own activity beans and condition groups. Apart from isPurchased and the
 * identity-based equals and hashCode of ProductCartListBean, everything is public fields.
 */
package com.zenlavik.shopcart.model.bean;

import com.zenlavik.common.model.bean.CouponCommonBean;
import com.renbeto.core.recyclerview.ItemType;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * @desc ShopCartBean  购物车每一项的数据
 */
public class ShopCartBean {
    /**
     * These constants are not read by the logic in this class; isPurchased compares activityType
     * with the literals 1 and 3 instead.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public String activityId;
    public String activityName;
    public int activityType;
    public int isStock;
    public int giftType;

    public int whetherToMeet;
    public String couponAmount;
    public List<CouponCommonBean> couponDTOList;

    public String fullGiftGuideTitle;
    public String guideTitle;
    public String fullGiftGuideId;
    public String title;


    /**
     *满赠数据
     */
    public List<ActivityConditionGood> fullGifts;


    public int activityFreeQuantity;
    public int activityFreeQuantityOnly;
    public List<ProductCartListBean> productInfoVOList;

    public boolean whetherToReceive;

    /**
     * 将购物车中 正常购买的商品 区分出来
     */
    public boolean isPurchased() {
        // Only activityType 1 or 3 counts; for example, 0 or 2 returns false.
        return activityType == 1 || activityType == 3;
    }

    /**
     * 赠品条件商品列表
     */
    public static class ActivityConditionGood implements Serializable {

        public String activityId;
        public String activityName;
        public int giftType;
        public int exchangeQuantity;
        public String conditionId;
        public int conditionLimit;
        public String showCopy;
        /**
         * GiftConditionGood is Serializable too, so serializing a group also serializes this list,
         * provided the List implementation itself is serializable.
         */
        public List<ShopCartBean.GiftConditionGood> activityConditionGoodsList;
        public int activityFreeQuantity;
        public int activityFreeQuantityOnly;
        public int activityType;
        public int isChoose;

        public int isStock;
    }

    /**
     * 赠品条件商品列表
     */
    public static class GiftConditionGood implements Serializable {

        public String activityId;
        public String spuId;
        public String skuId;

        public String skuName;
        public String spuName;

        public String productImage;
        public String markingPrice;
        public String price;

        public String curStock;
        public int proStatus;

        public int quantity;
        public int giftType;
        public int isChoose;
        /**
         * isShowTopTitle carries the ItemType annotation, as spuActivityType does in
         * ProductCartListBean.
         */
        @ItemType
        public int isShowTopTitle;
        public int isStock;
        public int activityFreeQuantity;
        public int activityFreeQuantityOnly;
    }

    /**
     * 购物车商品列表
     */
    public static class ProductCartListBean implements Serializable {

        public String spuId;
        public String skuId;

        public String skuName;
        public String spuName;

        public String productImage;

        public int proStatus;

        public int quantity;
        public String markingPrice;
        public String price;
        public int productType;
        public int giftType;
        public int shopCartStatus;
        public String rePrice;
        public String purchaseEndTime;
        public String groupBuySpuId;
        public int addPurchaseSelectedTag;

        @ItemType
        public int spuActivityType;
        public int selectedTag;
        public String salePromotionId;
        public List<GiftProductActivityListBean> giftProductActivityList;
        public List<GiftProductActivityListBean> productActivityVOList;
        public List<ActivityConditionGood> activityConditionList;
        public List<ActivityConditionGood> fullGiftList;
        public String firstPrice;
        public String afterRollPrice;
        public String pointsReward;
        public int productSubtype;
        public int curStock;


        /**
         * Equality uses only skuId, skuName, spuId, productImage and spuName. Quantity, prices,
         * status and selection are ignored, so two rows for the same SKU with quantities 1 and 3
         * are equal.
         */
        @Override
        public boolean equals(Object o) {

            if (this == o) return true;

            if (!(o instanceof ProductCartListBean)) {
                return false;
            }

            ProductCartListBean data = (ProductCartListBean) o;


            // Objects.equals treats two nulls as a match, so rows that lack all five values
            // compare equal to each other.
            return Objects.equals(this.skuId, data.skuId)
                    && Objects.equals(this.skuName, data.skuName)
                    && Objects.equals(this.spuId, data.spuId)
                    && Objects.equals(this.productImage, data.productImage)
                    && Objects.equals(this.spuName, data.spuName);
        }


        @Override
        public int hashCode() {
            // Hashes the same five fields as equals, in a different order, so equal rows get equal
            // hashes; a field added to one method must be added to the other.
            return Objects.hash(skuId, skuName, spuId, spuName, productImage);
        }


        /**
         * Nested inside ProductCartListBean and Serializable, so the two lists of this type travel
         * with a serialized product row.
         */
        public static class GiftProductActivityListBean implements Serializable {

            public String productId;
            public String skuId;

            public String salePromotionId;
            public String spuName;

            public String skuName;
            public String productImage;

            public String activityId;
            public String activityName;
            public int proStatus;

            public int quantity;
            public int productType;
            public int curStock;

            public String price;
            public int giftType;
            public int activityType;
            public String pointsReward;

            /**
             * The only field given an explicit initial value; false is also the boolean default.
             */
            public boolean mSelected = false;

            public String activityTest;
        }
    }
}
