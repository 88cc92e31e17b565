/*
 * Pairs an md5Code string with a list of CategoryImageBean products and a list of
 * CategoryAdvertisementVOListBean ads.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class CategoryRightBean {
    public String md5Code; //请求参数
    public List<CategoryImageBean> productIndexVOList;
    public List<CategoryImageBean.CategoryAdvertisementVOListBean> categoryAdvertisementVOList;
}
