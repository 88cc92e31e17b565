/*
 * Redemption list data: a quantity plus product rows. Each row holds stock, prices as strings, SKU
 * and SPU ids, a selection flag, and an int type marked with @ItemType from the imported
 * recyclerview package.
 */
package com.zenlavik.common.model.bean;

import com.renbeto.core.recyclerview.ItemType;

import java.util.List;

public class SaleRedemptionBean {

    public int quantity;
    public List<ProductsBean> products;

    public static class ProductsBean {
        /**
         * curStock : 200
         * hasSku : 1
         * markingPrice : 30.00
         * productName : 这是我的商品，我是战狼
         * proStatus : 0
         * productId : 1
         * whetherSelected :
         * skuId : 1~1
         * salesPrice : 10.00
         * skuName : 白色呀；S大好
         */

        public int curStock;
        /**
         * hasSku is a String here, while ProductSaleBean and SearchAllProductBean hold it as an
         * int, so compare it with equals.
         */
        public String hasSku;
        public String markingPrice;
        public String salesPrice;
        public int proStatus;
        public String rePrice;
        public String firstPrice;
        public String condition;
        /**
         * 可用优惠券数量
         */
        public String availableQuantity;

        public String skuId;
        public String skuName;
        public String skuImage;
        public String spuName;
        public String spuId;
        @ItemType
        public int type;
        /**
         * 是否被选中兑换
         */
        public String whetherSelected;
    }
}
