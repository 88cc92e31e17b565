/*
 * Describes one stored image: its URL, module code and data id, with integer channel, status and
 * sort, plus audit fields.
 */
package com.zenlavik.personcenter.model.bean;

public class ImageListBean {

    public String id;
    public String moduleCode;
    public String dataId;
    public String url;
    public int channel;
    public int status;
    public int sort;
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String remark;
}
