/*
 * Groups three small parameter holders: a product id, a card id, and live room details.
 */
package com.zenlavik.common.model.bean;

public class H5ParamBean {

    public static class ProductDetailBean {
        public String productId;
    }

    public static class CardBean {
        public String cardId;
    }

    public static class LiveBean {
        public String id;
        public String bgImage;
        public String roomNo;
    }
}
