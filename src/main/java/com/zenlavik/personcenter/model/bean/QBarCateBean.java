/*
 * Describes one category tag: its name, update time, new-item count and ordering. It also carries
 * client-only fields for selection, ownership and paging.
 */
package com.zenlavik.personcenter.model.bean;

import com.google.gson.annotations.SerializedName;

public class QBarCateBean {
    public String updateTime;
    public String categoryName;
    /**
     * 是否是自己新上传的分类
     */
    public boolean IS_MINE = false;
    public int newCount;// 0不展示
    public boolean IS_TAG_SELECTED = false;
    public String orderNum;
    /**
     * Gson reads the JSON key id into cateId.
     */
    @SerializedName("id")
    public String cateId;
    /*自定义字段*/
    public int pageIndex;//prefectureRecordList专用
    public String reminder_bottom;

    /**
     * Fields not passed here (updateTime, orderNum, reminder_bottom) stay null until set
     * separately.
     */
    public QBarCateBean(String cateName, boolean isMine, int newCount, boolean isTagSelected, String id, int pageIndex) {
        this.categoryName = cateName;
        this.IS_MINE = isMine;
        this.newCount = newCount;
        this.IS_TAG_SELECTED = isTagSelected;
        this.cateId = id;
        this.pageIndex = pageIndex;
    }
}
