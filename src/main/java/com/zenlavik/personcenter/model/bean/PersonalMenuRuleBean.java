/*
 * One menu image with its address, width, height, link type, link target id and ordering number.
 */
package com.zenlavik.personcenter.model.bean;

public class PersonalMenuRuleBean {
    public String imageUrl;
    public int imageW;
    public int imageH;
    public int linkType;
    public String linkDataId;
    public int orderNum;
}
