/*
 * Describes one popup image: its url and size, link type and data id, code, module and group
 * strings, content size, order number, and status and enabled flags. Every field is public, and
 * the class has no logic.
 */
package com.zenlavik.common.model.bean;

public class GetAppInstallPopupBean {


    public String linkDataId;
    public String imageCode;
    public String createTime;
    public String client;
    public String updateBy;
    public int imageW;
    public String id;
    public String updateTime;
    public String version;
    public String imageModule;
    public int enabled;
    public String createBy;
    public int imageH;
    public String remark;
    public int linkType;
    public String imageUrl;
    public String imageGroup;
    public int orderNum;
    public int status;
    public String imageContentSize;
}
