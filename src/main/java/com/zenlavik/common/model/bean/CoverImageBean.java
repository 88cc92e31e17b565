/*
 * Describes one image with its size, url, link type, link data id and order number.
 */
package com.zenlavik.common.model.bean;

public class CoverImageBean {


    public int linkType;
    public int imageH;
    public String imageUrl;
    public String linkDataId;
    public int imageW;
    public int orderNum;

}
