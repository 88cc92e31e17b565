/*
 * Describes one configured photo: its url, module code, data id, sort order, channel and status,
 * plus creation and update fields.
 */
package com.zenlavik.common.model.bean;

public class GetConfigPhotoBean {



    public int sort;
    public String createTime;
    public String moduleCode;
    public String updateBy;
    public String dataId;
    public String updateTime;
    public String id;
    public String remark;
    public int channel;
    public String createBy;
    public int status;
    public String url;
}
