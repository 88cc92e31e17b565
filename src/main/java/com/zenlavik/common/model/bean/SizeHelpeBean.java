/*
 * Plain record that pairs one attribute value of a product with integer height, waistline and
 * weight bounds, plus audit and status fields. It has no behaviour, and each unset int field stays
 * 0.
 */
package com.zenlavik.common.model.bean;

public class SizeHelpeBean {
    /**
     * Each min and max is its own field. Nothing here checks that a minimum is not above its
     * maximum.
     */
    public int heightScopeMax;
    public int waistlineScopeMax;
    public int weightScopeMin;
    public int weightScopeMax;
    public int waistlineScopeMin;
    public String updateBy;
    public String spuId;
    public String updateTime;
    public String id;
    public int heightScopeMin;
    public String attrValueName;
    public String attrValueId;
    public int status;
    public String spuName;
    public String createBy;
    public String createTime;
    public int enabled;
    public int version;
}
