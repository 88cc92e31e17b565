/*
 * Holds a product's review count and id with a list of reviews. Each review carries reviewer
 * details, text, up to three image URLs and reviewUrlCount. HomeModelImpl.loadItem casts its
 * result to this type.
 */
package com.zenlavik.homepage.model.bean;

import java.util.List;

/**
 * --获取商品评论数以及图片
 */
public class ProductInfoReviewsBean {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;

    public int count;
    public String productId;
    public List<ProductReviewsListBean> productReviewsList;

    public static class ProductReviewsListBean {

        public String conName;
        public String custAvatar;
        public String reviewText;
        public String conNo;
        public String createDt;
        public String reviewId;
        public String reviewUrl1;
        public String reviewUrl2;
        public String reviewUrl3;
        public int reviewUrlCount;
    }
}
