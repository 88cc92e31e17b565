/*
 * Carries one stock query, the relId, skuId and type fixed by the constructor, and is also the
 * reply type in LiveModel.getGoodsStock; num has no setter, so constructed instances report 0.
 */
package com.raltetor.live.model.bean;

public class GetGoodsStockBean {

    private String relId;
    private String skuId;
    private String type;

    private int num;

    public GetGoodsStockBean(String relId, String skuId, String type) {
        this.relId = relId;
        this.skuId = skuId;
        this.type = type;
    }

    public String getRelId() {
        return relId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getType() {
        return type;
    }

    public int getNum() {
        return num;
    }
}
