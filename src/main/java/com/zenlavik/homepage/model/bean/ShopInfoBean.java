/*
 * Holds a shop's logo, name, qualification text, image URLs and a quantity. Its products are
 * SearchAllProductBean.ProductListBean entries from the common module.
 */
package com.zenlavik.homepage.model.bean;

import com.zenlavik.common.model.bean.SearchAllProductBean;

import java.util.List;

/**
 * --店铺资料
 */
public class ShopInfoBean {

    /**
     * qualificationInfo : 22323
     */

    public String logoUrl;
    public String qualificationInfo;
    public int quantity;
    public String shopName;
    public List<String> aptitudeUrl;
    public List<SearchAllProductBean.ProductListBean> productIndexVOList;
}
