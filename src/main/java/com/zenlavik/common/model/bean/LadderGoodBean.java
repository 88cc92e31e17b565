/*
 * Describes a tiered offer: top-level text, limits and quantity, then a list of tiers. Each tier
 * has its own limits, a selected flag and its product list.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

/**
 * 阶梯组件
 */
public class LadderGoodBean {

    public String activityTxt;
    public int conditionLimit;
    public int exchangeQuantity;
    public int quantity;
    public List<LadderGood> ladderGoods;

    public static class LadderGood {
        public String activityTxt;
        public int conditionLimit;
        public int exchangeQuantity;
        /**
         * It reads false until set.
         */
        public boolean isCheck;
        public List<ProductsBean> ladderProductVOS;
    }

    public static class ProductsBean {
        /**
         * Quantities, prices and whetherSelected are Strings, while skuStock and proStatus are
         * ints, so the String values must be parsed before arithmetic.
         */
        public String availableQuantity;
        public String markingPrice;
        public String productId;
        public String productName;
        public String productNum;
        public int proStatus;
        public String productType;
        public String skuId;
        public String skuValueNames;
        public String skuPrice;
        public String skuImageUrl;
        public int skuStock;
        public String whetherSelected;
    }


}
