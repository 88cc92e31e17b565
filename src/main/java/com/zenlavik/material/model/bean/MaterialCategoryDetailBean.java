/*
 * Holds one category's name, id and main image together with its child sub-categories.
 */
package com.zenlavik.material.model.bean;

import java.util.List;

public class MaterialCategoryDetailBean {

    public String categoryName;
    public String id;
    public int mainH;
    public String mainUrl;
    public int mainW;
    public List<MatMaterialSubCategoryBean> children;

    /**
     * Leaves children null rather than an empty list.
     */
    public MaterialCategoryDetailBean() {
    }

    public MaterialCategoryDetailBean(String id, String categoryName) {
        this.categoryName = categoryName;
        this.id = id;
    }

    public static class MatMaterialSubCategoryBean {

        public String categoryName;
        public String id;
        /**
         * Per-item selection flag; it starts false and nothing in this class sets it.
         */
        public boolean IS_TAG_SELECTED = false;
        public String mainUrl;
    }

}
