/*
 * Holds one marquee message, set through its only constructor, which takes the type code, the text
 * and the target id.
 */
package com.zenlavik.common.model.bean;

public class MarqueeDocBean {
    public int docType;//0邀请好友提示,1邀请好友自定义文案,2赠品提示，3赠品自定义文案
    public String docContent;
    public String dataId;//跳转数据id

    public MarqueeDocBean(int docType,String docContent,String dataId){
        this.docType = docType;
        this.docContent = docContent;
        this.dataId = dataId;
    }
}
