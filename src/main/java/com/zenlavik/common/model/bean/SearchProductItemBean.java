package com.zenlavik.common.model.bean;

/**
 * 搜索商品的展示实体类，供给普通商品展示的信息
 */
public class SearchProductItemBean {

    /**
     * "productName": "搜索测试",
     * "productId": "10",
     * "briefDescription": "红豆",
     * "rePrice": "30.00",
     * "retailPrice": "200.00",
     * "firstPrice": "20.00",
     * "productType": 0,
     * "proStatus": 0,
     * "curStock": 100,
     * "id": "1",
     * "hasSku": "0"
     */
    public String productName;
    public String productId;
    public String briefDescription;
    public String rePrice;
    public String firstPrice;
    public String retailPrice;
    /**
     * proStatus, productType and curStock are int and read 0 when absent.
     */
    public int proStatus;
    public int productType;
    public int curStock;
    public String id;
    /**
     * hasSku is text, "0" or "1" in the sample, so compare it as a string.
     */
    public String hasSku;

}
