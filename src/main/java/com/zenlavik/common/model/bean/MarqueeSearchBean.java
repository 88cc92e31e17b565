/*
 * Holds the text of one search-box prompt entry.
 */
package com.zenlavik.common.model.bean;

/**
 * 首页搜索框提示bean
 */
public class MarqueeSearchBean {
    public String text;//文字
}
