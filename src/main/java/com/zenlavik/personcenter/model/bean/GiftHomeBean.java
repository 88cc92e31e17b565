package com.zenlavik.personcenter.model.bean;

import java.util.List;

public class GiftHomeBean {

    /**
     * giftCode : String 礼品编号
     * giftType : int 礼品类型 1-营销型 2-满减型 3-满赠型 4-生日礼
     * status : int -1-无效 0-禁用 1-启用
     * productAmount : String 商品数量
     * saleAmount : String 销售量
     * surplusAmount : String 剩余量
     */

    public String id;
    public String giftName;
    public String giftContent;
    public String giftStartTime;
    public String giftEndTime;
    public String giftCode;
    public int giftType;
    public int status;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
    public String productAmount;
    public String saleAmount;
    public String surplusAmount;
    public String giftPageUrl;
    public String giftaboveTotal;
    public String sysTime;
    public String giftClient;
    /**
     * spuId : String
     * spuName : 赠品名称
     * spuThumbnailUrl : String
     * salePrice : String
     * num : int 数量
     */

    public List<ProductVoListBean> productVoList;
    /**
     * spuId : String
     * spuName : 赠品名称
     * spuThumbnailUrl : String
     * salePrice : String
     * num : int 数量
     */

    public List<ProductVoListBean> primaryProductVoList;

    public static class ProductVoListBean {
        public String spuId;
        public String spuName;
        public String spuThumbnailUrl;
        public String salePrice;
        public int    num;
        /**
         * skuId : String
         * skuAttrValues : String
         */

        public String skuId;
        public String skuAttrValues;

        public String conditionWorth;
        /**
         * spuAbbName : String
         */

        public String spuAbbName;
        public String giftId;

        /**
         * The argument order puts num before salePrice, unlike the field order. skuId,
         * skuAttrValues, conditionWorth, spuAbbName and giftId stay null after this constructor.
         */
        public ProductVoListBean(String spuId, String spuName, String spuThumbnailUrl, int num, String salePrice) {
            this.spuId = spuId;
            this.spuName = spuName;
            this.spuThumbnailUrl = spuThumbnailUrl;
            this.num = num;
            this.salePrice = salePrice;
        }
    }
}
