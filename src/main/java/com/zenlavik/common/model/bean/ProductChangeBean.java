/*
 * Request data for a product change or redemption: a condition id, a type and a location, plus a
 * list of spu, sku and quantity entries. The promotion id and the page fields are kept as strings.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class ProductChangeBean {

    /**
     * conditionId : 100034
     * type : 3
     * redemptionLocation : 2
     * spProductInfoList : [{"spuId":"200039","num":1,"skuId":"21060902936349024006"}]
     */

    public String conditionId;
    public String type;
    public String redemptionLocation;
    public List<SpProductInfoListBean> spProductInfoList;

    public String salePromotionId;
    /**
     * 跳转路径
     */
    public String forwardPage;

    /**
     * 触发GIO页面
     */
    public String triggerPage;

    public static class SpProductInfoListBean {
        /**
         * spuId : 200039
         * num : 1
         * skuId : 21060902936349024006
         */

        public String spuId;
        /**
         * Quantity for this SKU; it is 0 unless set.
         */
        public int num;
        public String skuId;
    }

}
