/*
 * Carries one bargain item's goods, images, prices, time limits, share and reward settings and
 * status codes as public fields, with most amounts and times kept as strings.
 */
package com.zenlavik.market.model.bean;

import com.google.gson.annotations.SerializedName;

public class BargainDetailBean {

    /**
     * Without this annotation Gson would look for a bargainGoodsId key and leave the field null
     * for a response that sends id.
     */
    @SerializedName("id" )
    public String bargainGoodsId;
    public String spuId;
    public String skuId;
    public String bargainGoodsImage;
    public String spuName;
    public String bargainDesc;
    public String bargainBgColor;
    public String bargainName;
    public String bargainImage;
    public String bargainStartTime;
    public String bargainEndTime;
    public int bargainInvalidTime;
    public int invalidTime;
    public String bargainPriceMin;
    public String bargainPriceThreshold;
    public String bargainAmount;
    public int bargainShareType;
    public int bargainRewardType;
    public int bargainStatus;
    public String bargainImageMin;
    public String bargainImageThreshold;
    public String shareContent;
    public int isSelf;
    public int status;
    //商品副标题
    public String goodsSubtitle;
    public String salePrice;
    public int boostSurplusDate;
}
