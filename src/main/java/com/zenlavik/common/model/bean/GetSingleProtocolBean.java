/*
 * Describes one protocol entry: its code, version, title, url and explanation, plus status,
 * enabled and update fields.
 */
package com.zenlavik.common.model.bean;

public class GetSingleProtocolBean {



    public String createTime;
    public String createBy;
    public String id;
    public String updateTime;
    public int enabled;
    public String protUrl;
    public String protTitle;
    public String updateBy;
    public String protCode;
    public String remark;
    public String protExplain;
    public String protVersion;
    public int status;


    /**
     * Prints the code, version, url, title and explanation, and leaves out the update, status and
     * enabled fields.
     */
    @Override
    public String toString() {
        return "GetSingleProtocolBean{" +
                "protCode='" + protCode + '\'' +
                ", protVersion='" + protVersion + '\'' +
                ", protUrl='" + protUrl + '\'' +
                ", protTitle='" + protTitle + '\'' +
                ", protExplain='" + protExplain + '\'' +
                '}';
    }
}
