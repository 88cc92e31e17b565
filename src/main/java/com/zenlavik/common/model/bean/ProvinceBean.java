package com.zenlavik.common.model.bean;

/**
 * One sub-product of a combined order line: its image, name, chosen SKU values and quantity.
 */
public class ProvinceBean {

    public String subSkuImageUrl;

    public String subProductName;

    public String subSkuValueNames;

    public int subQuantity;
}
