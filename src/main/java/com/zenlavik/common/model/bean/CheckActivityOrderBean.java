/*
 * Result of an activity order check: a message plus per-product entries. Each entry names the
 * order item, product, sku, image, quantity, subtype and order status.
 */
package com.zenlavik.common.model.bean;

import java.util.List;

public class CheckActivityOrderBean {

    public String msg;
    public List<CheckProductDTOListBean> checkProductDTOList;

    public static class CheckProductDTOListBean {
        public String orderItemid; //订单itemId
        public String productId;
        public String skuId;
        public String productName;
        public String skuImageUrl;
        public int quantity;
        public int productSubtype; //商品子类型 1 - 订单内商品(默认) 2 - 赠品
        public int orderStatusId; //: 订单状态ID 小于订单未支付状态ID 或者订单状态为已取消预约，已拒绝预约：
    }


}
