/*
 * Holds an audio-category listing: a favoriteMusicNum count plus a list of CategoryAudioListBean
 * entries, each carrying one category's codes, names, image URLs and sizes, audit fields and a
 * local isCollection flag.
 */
package com.zenlavik.material.model.bean;

import java.util.List;

public class AudioCategoryBean {
    public int favoriteMusicNum;
    /**
     * Stays null unless assigned; no empty list is created by default.
     */
    public List<CategoryAudioListBean> categoryAudioListVOList;

    public static class CategoryAudioListBean {
        public String categoryCode;
        public String categoryDesc;
        public String categoryName;
        public int categoryQty;
        public int categoryType;
        public String createBy;
        public String createTime;
        public int enabled;
        public String id;
        public int mainH;
        public String mainUrl;
        public int mainW;
        public int materialMusicNum;  // 音乐总数
        public int orderNum;
        public int parentId;
        public String remark;
        public int status;
        public int thumbnailH;
        public String thumbnailUrl; // 图
        public int thumbnailW;
        public String updateBy;
        public String updateTime;
        public String version;

        // 是否被收藏
        public boolean isCollection = false;

        /**
         * Sets only these four fields; every other field keeps its default of null or 0. Declaring
         * this constructor removes the implicit no-argument one.
         */
        public CategoryAudioListBean(String categoryName, int materialMusicNum, String thumbnailUrl, boolean isCollection) {
            this.categoryName = categoryName;
            this.materialMusicNum = materialMusicNum;
            this.thumbnailUrl = thumbnailUrl;
            this.isCollection = isCollection;
        }

        @Override
        public String toString() {
            // Prints only six fields, so two entries that differ in id, sizes or audit fields can
            // print identically.
            return "CategoryAudioListBean{" +
                    "categoryCode='" + categoryCode + '\'' +
                    ", categoryDesc='" + categoryDesc + '\'' +
                    ", categoryName='" + categoryName + '\'' +
                    ", materialMusicNum=" + materialMusicNum +
                    ", thumbnailUrl='" + thumbnailUrl + '\'' +
                    ", isCollection=" + isCollection +
                    '}';
        }
    }
}
