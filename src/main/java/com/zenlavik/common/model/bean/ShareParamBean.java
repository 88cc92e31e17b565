/*
 * Holds two share parameters, q and ref_code2, as strings.
 */
package com.zenlavik.common.model.bean;

public class ShareParamBean {

    public String q;

    public String ref_code2;
}
