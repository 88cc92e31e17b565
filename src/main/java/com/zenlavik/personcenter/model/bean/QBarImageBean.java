/*
 * One background image with its width and height, a QR code image and content, ordering and
 * template ids, linked to its category bean; defaultTag is client-side only.
 */
package com.zenlavik.personcenter.model.bean;

public class QBarImageBean {
    public String bgImageUrl;
    public int bgImageW;
    public int bgImageH;
    public String qrcodeImageUrl;
    public String qrcodeContentUrl;// 正推码内容，客户端自定义
    public int orderNum;
    public String id;
    public String tmplId;
    public String tmplCateId;

    public QBarCateBean cateBean;
    /* 自定义字段:此图片是否是默认图 */
    public boolean defaultTag;
}
