/*
 * Describes one product category: code, name, sort order, id, md5 code, page index, reminder texts
 * and tag. It also holds a local selection flag and a list of category-to-spu links.
 */
package com.zenlavik.common.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class CategoryCateBean {
    /**
     * backgroundColor :
     * categoryCode :
     * categoryName :
     * categorySort : 1
     * id : 0188ff16b62e11e6a9c0644993c505ef
     * pageIndex : 1
     * reminder_bottom : 不含关税
     * reminder_top : 均为踩雷产品，不建议购买
     */
    public String backgroundColor;
    public String categoryCode; //类型的code bulk 整箱专区 group:拼团专区
    public String categoryName;
    public int categorySort;
    @SerializedName("id")
    public String cateId;
    public String md5Code;
    public int pageIndex;
    public String reminder_bottom;
    public String reminder_top;
    public String categoryTag;

    /**
     * Starts as false; nothing in this class sets it.
     */
    public boolean IS_TAG_SELECTED; //标签是否选中
    public List<CategorySpuRelVOListBean> categorySpuRelVOList;

    public static class CategorySpuRelVOListBean
    {
        /**
         * goodsCategoryId : 53f82ff95a00475eb59be49666aa258f
         * spuId : 2fac63d5092e4c5aa6338fa2fce00c3c
         */

        public String goodsCategoryId;
        public String spuId;

    }
}
