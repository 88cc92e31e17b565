/*
 * Plain data holder for an activity record and its product list, with public fields only and no
 * logic; unset fields stay null or zero.
 */
package com.zenlavik.shopcart.model.bean;

import java.util.List;

public class CartExposureBit {

    public int goodsScope;
    public String activityId;
    public String activityName;
    public String activityTest;

    public int meetStatus;

    public List<ProductVosBean> productVos;

    public static class ProductVosBean {

        public String spuName;
        public String activityId;
        public String skuName;
        public String skuId;
        public String spuId;
        public String skuImage;
        public String retailPrice;
    }
}
