/*
 * Holds a share document's link, thumbnail, text and card code; the constructor fills only
 * dataUrl, description and remark, leaving the rest null.
 */
package com.zenlavik.common.model.bean;

public class CShareWechatAppletDocBean {
    public String id;
    public String dataUrl;
    public String thumbnail;
    public String description;
    public String remark;
    public String equityCardCode;

    public CShareWechatAppletDocBean(String dataUrl, String description, String remark) {
        this.dataUrl = dataUrl;
        this.description = description;
        this.remark = remark;
    }
}
