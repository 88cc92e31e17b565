/*
 * One dictionary entry: a typed name/value pair with description, remark and audit fields.
 */
package com.zenlavik.common.model.bean;

public class SystemDictBean {

    public String createBy;
    public String createTime;
    public String description;
    public String id;
    public String name;
    public String remark;
    public String type;
    public String updateBy;
    public String updateTime;
    public String value;

}
