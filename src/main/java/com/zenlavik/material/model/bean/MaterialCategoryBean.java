/*
 * Holds one category's code, name, type and thumbnail; categoryType is a String here.
 */
package com.zenlavik.material.model.bean;

/**
 * <pre>
 *     desc   : 素材一级标签实体
 * </pre>
 */

public class MaterialCategoryBean {

    public String categoryCode;
    public String categoryDesc;
    public String categoryName;
    public String categoryType;
    public String id;
    public String thumbnailUrl;
    public int thumbnailW;

    public int thumbnailH;

    /**
     * Leaves id null, and MaterialHistoryBean.equals treats any two null-id categories as the same
     * category.
     */
    public MaterialCategoryBean(String name, String type) {
        this.categoryName = name;
        this.categoryType = type;
    }


    /**
     * Takes id first, then name and type, unlike the two-argument form.
     */
    public MaterialCategoryBean(String id, String name, String type) {
        this.id = id;
        this.categoryType = type;
        this.categoryName = name;
    }

}
