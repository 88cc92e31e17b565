/*
 * Describes one tag with its category id, code, name, description and status flags.
 */
package com.zenlavik.material.model.bean;

/**
 * <pre>
 *     desc   : 素材页面标签实体
 * </pre>
 */

public class MaterialRecommendTagBean {

    public int commended;
    public String id;
    public String tagCategoryId;
    public String tagCode;
    public String tagDesc;
    public String tagName;
    public int status;

    /**
     * Sets only id and tagName; MaterialHistoryBean compares tags by this id alone.
     */
    public MaterialRecommendTagBean(String id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

}
