package com.zenlavik.homepage.model.bean;

/**
 * The upper-case field names match the keys in the sample above.
 */
public class ProCategoryBean {

    /**
     * ID : 2831000000
     * BRAND_NAME : 生活家居
     * BRAND_NO : ds_001
     */

    public String ID;
    public String BRAND_NAME;
    public String BRAND_NO;
}
