/*
 * Describes one navigation item: a selected and an unselected icon, text and font colour, plus
 * jump info, version, status and update fields.
 */
package com.zenlavik.common.model.bean;

public class GetNavigationListBean {


    public String createTime;
    public String naviClient;
    public int version;
    public String naviName;
    public String id;
    public String updateTime;
    public int enabled;
    public String createBy;
    public String unselectedFontColor;
    public int status;
    public String jumpInfo;
    public String selectedIcon;
    public String selectedText;
    public String unselectedIcon;
    public String updateBy;
    public String naviCode;
    public String selectedFontColor;
    public String unselectedText;

    /**
     * Prints only id, naviName and naviCode, so icons, colours and jump info do not appear in its
     * output.
     */
    @Override
    public String toString() {
        return "GetNavigationListBean{" +
                "id='" + id + '\'' +
                ", naviName='" + naviName + '\'' +
                ", naviCode='" + naviCode + '\'' +
                '}';
    }
}
