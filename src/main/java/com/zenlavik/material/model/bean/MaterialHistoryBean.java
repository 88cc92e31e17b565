/*
 * Records one material search entry made of an optional category, an optional recommended tag and
 * typed text; two entries count as equal when their category ids, tag ids and text match, whatever
 * their other fields hold.
 */
package com.zenlavik.material.model.bean;

import org.apache.commons.lang3.StringUtils;

public class MaterialHistoryBean {

    public MaterialCategoryBean mCategoryBean;

    public MaterialRecommendTagBean mRecommendTagBean;

    public String contentInput;

    public MaterialHistoryBean(MaterialCategoryBean mCategoryBean, MaterialRecommendTagBean mRecommendTagBean, String contentInput) {
        this.mCategoryBean = mCategoryBean;
        this.mRecommendTagBean = mRecommendTagBean;
        this.contentInput = contentInput;
    }

    public MaterialHistoryBean() {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MaterialHistoryBean another = (MaterialHistoryBean) obj;
        // Two null categories match and a null on one side fails; otherwise only the ids are
        // compared, and StringUtils.equals treats two null ids as equal.
        boolean isCategory = this.mCategoryBean == null ? another.mCategoryBean == null : another.mCategoryBean != null && StringUtils.equals(this.mCategoryBean.id, another.mCategoryBean.id);

        boolean isRecommend  = this.mRecommendTagBean == null ? another.mRecommendTagBean == null : another.mRecommendTagBean != null && StringUtils.equals(this.mRecommendTagBean.id, another.mRecommendTagBean.id);

        // StringUtils.equals is null-safe: null matches null, but null does not match empty text.
        boolean isContent = StringUtils.equals(this.contentInput, another.contentInput);

        return isCategory && isRecommend && isContent;

    }

    /**
     * Each term depends only on a value that equals compares, so equal entries get equal hashes;
     * the factors 7 and 21 weight category and tag differently. For example, category id "a", tag
     * id "b" and text "c" give 97*7 + 98*21 + 99 = 679 + 2058 + 99 = 2836, and int overflow simply
     * wraps.
     */
    @Override
    public int hashCode() {
        int result = 0;
        if (this.mCategoryBean != null && !StringUtils.isEmpty(this.mCategoryBean.id)) {
            result = this.mCategoryBean.id.hashCode() * 7;
        } else {
            // A missing bean, a null id and an empty id all add the same term; this only causes
            // collisions, never false equality.
            result = "".hashCode();
        }


        if (this.mRecommendTagBean != null && !StringUtils.isEmpty(this.mRecommendTagBean.id)) {
            result += this.mRecommendTagBean.id.hashCode() * 7 * 3;
        } else {
            result += "".hashCode();
        }

        if (!StringUtils.isEmpty(this.contentInput)) {
            result += this.contentInput.hashCode();
        } else {
            result += "".hashCode();
        }

        return result;
    }

}
