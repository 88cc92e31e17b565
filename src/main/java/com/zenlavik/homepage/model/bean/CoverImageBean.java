/*
 * Holds an image's width, height and URL, together with the id, link type and order number of what
 * it links to.
 */
package com.zenlavik.homepage.model.bean;

/**
 * function:图片对象bean
 */

public class CoverImageBean {
    public int imageW;
    public int imageH;


    //图片url
    public String imageUrl;

    /**
     * 链接数据id
     */
    public String linkDataId;
    /**
     * 链接类型
     */
    public int linkType;

    public int orderNum;
}
